/*
 * Wraps a PopupWindow. create builds it around a content view with a fixed size and with touch and
 * focus enabled. After that, show anchors it below a view, and dismiss and isShowing act on it.
 * Before create, show does nothing and isShowing reports false.
 */
package com.login.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;

public class OSPopWindow {
	private int height = 0;
	private int width;
	private PopupWindow popWindow;
	private Context context;

	public OSPopWindow(Context context) {
		this.context = context;
	}

	public int getWidthByOs() {
		return width;
	}

	public int getHeightByOs() {
		return height;
	}

	public void create(View v,int width,int  height){
		this.width = width;
		this.height = height;
		popWindow = new PopupWindow(context);
		popWindow.setContentView(v);
		popWindow.setWidth(width);
		popWindow.setHeight(height);
		popWindow.setTouchable(true);
		popWindow.setOutsideTouchable(true);
		popWindow.setFocusable(true);
		// 设置弹出窗体的背景
		popWindow.setBackgroundDrawable(new BitmapDrawable());
	}

	/**
	 * 显示
	 * 
	 * @param parent
	 * @param x
	 * @param y
	 */
	public void show(View parent, int x, int y) {
		// Skipping when already showing avoids a second show of the same window; x and y offset it
		// from the anchor's bottom-left corner.
		if (popWindow != null && (!popWindow.isShowing()))
			popWindow.showAsDropDown(parent, x, y);
	}

	/**
	 * 停止显示
	 */
	public void dismiss() {
		try {
			// Any exception is swallowed, including one from calling this before create.
			popWindow.dismiss();
		} catch (Exception ex) {
		}
	}

	/**
	 * 是否显示
	 * 
	 * @return
	 */
	public boolean isShowing() {
		if (popWindow != null)
			return popWindow.isShowing();
		return false;
	}
}
