/*
 * Builds a title bar whose sizes all come from its width. init sets the bar height as a fraction
 * of that width. Inside a RelativeLayout child, it places an optional back button at the left and
 * an optional close button at the right. A button is created only when its listener is non-null,
 * so the no-argument init yields an empty bar. The visibility and colour setters check their view
 * for null first.
 */
package com.login.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.login.view.size.OsFloat;
import com.task.util.OSViewConstant;
import com.task.util.OsLocalUtils;
import com.task.util.OsResource;

public class OSLogoTitle extends LinearLayout {
	// 后退
	ImageView back;
	// 关闭
	ImageView close;
	/**
	 * Only areHeight has an explicit initialiser; areWidth starts at zero, and init with zero
	 * width logs a warning and builds a zero-size bar.
	 */
	private int areWidth, areHeight = 0;
	RelativeLayout rl;

	public OSLogoTitle(Context context) {
		super(context);
	}

	public OSLogoTitle(Context context, int width) {
		super(context);
		this.areWidth = width;
	}

	public void setWidth(int width) {
		this.areWidth = width;
	}

	public void init() {
		init(null, null);
	}

	/**
	 * 初始化布局，监听为空时不添加对应按钮
	 * 
	 * @param backOnclick
	 * @param closeOnclick
	 */
	public void init(OnClickListener backOnclick, OnClickListener closeOnclick) {
		if (areWidth == 0) {
			OsLocalUtils.logPrint("OsLogoTitle控件在调用init方法之前必须要设置width");
		}
		// All sizes are truncated products. For example, areWidth 1000 at a fraction of 0.12 gives
		// areHeight 120; the button side and the margin are further fractions of that height.
		areHeight = (int) (areWidth * OsFloat.logoTitleHeightOfWidth);
		int back_close_height = (int) (areHeight * OsFloat.logoPicWidthOfHeight);// 关闭，返回大小
		int mag = (int) (areHeight * OsFloat.logoPicMargin);
		LayoutParams params = new LayoutParams(areWidth, areHeight);
		this.setLayoutParams(params);
		rl = new RelativeLayout(getContext());
		rl.setLayoutParams(new RelativeLayout.LayoutParams(areWidth, areHeight));
		this.addView(rl);

		// back
		if (backOnclick != null) {
			back = new ImageView(getContext());
			RelativeLayout.LayoutParams params_back = new RelativeLayout.LayoutParams(back_close_height,
					back_close_height);
			params_back.topMargin = mag;
			params_back.leftMargin = mag;
			params_back.bottomMargin = mag;
			back.setLayoutParams(params_back);
			back.setBackgroundDrawable(OSViewConstant.setClickState(getContext(),
					OsResource.OS_DRAWABLE_BTN_BACK_UP, OsResource.OS_DRAWABLE_BTN_BACK_DOWN));
			back.setOnClickListener(backOnclick);
			rl.addView(back);
		}

		// close
		if (closeOnclick != null) {
			close = new ImageView(getContext());
			// The close button is an eighth of the back size smaller on each side, and its margins
			// grow by the same eighth, so it stays centred in an equal square slot. For example,
			// back_close_height 80 gives 80/8 = 10, a 60 px button and margins of mag + 10.
			RelativeLayout.LayoutParams params_close = new RelativeLayout.LayoutParams(
					(back_close_height - (back_close_height / 8) * 2),
					(back_close_height - (back_close_height / 8) * 2));
			params_close.topMargin = mag + back_close_height / 8;
			params_close.rightMargin = mag + back_close_height / 8;
			params_close.bottomMargin = mag + back_close_height / 8;
			params_close.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
					RelativeLayout.TRUE);
			close.setLayoutParams(params_close);
			close.setOnClickListener(closeOnclick);
			close.setBackgroundDrawable(OSViewConstant.setClickState(getContext(),
					OsResource.OS_DRAWABLE_BTN_CLOSE_UP, OsResource.OS_DRAWABLE_BTN_CLOSE_DOWN));
			rl.addView(close);
		}

	}

	/**
	 * 设置后退是否显示
	 * 
	 * @param visibility
	 */
	public void setBackBtnVisibility(int visibility) {
		if (back != null) {
			back.setVisibility(visibility);
		}
	}

	/**
	 * 设置后退按钮图片
	 * 
	 * @param up
	 * @param down
	 */
	public void setBackBtnDrawableName(String up, String down) {
		// Requires init to have been called with a back listener, since back is used here without
		// a null check.
		back.setBackgroundDrawable(OSViewConstant.setClickState(getContext(), up,
				down));
	}

	/**
	 * 设置关闭是否显示
	 * 
	 * @param visibility
	 */
	public void setCloseBtnVisibility(int visibility) {
		if (close != null) {
			close.setVisibility(visibility);
		}
	}

	/**
	 * 设置整行颜色
	 * 
	 * @param rgb
	 *            背景颜色
	 * @param alpha
	 *            透明度，如：0.85f
	 */
	public void setTitleColor(int rgb, float alpha) {
		if (rl != null) {
			rl.setBackgroundColor(rgb);
			// The alpha applies to the whole RelativeLayout, so the back and close buttons fade
			// along with the background.
			rl.setAlpha(alpha);
		}
	}

	public int getHeightByOs() {
		return areHeight;
	}

	public void onDestoryByOs() {
		try {
			// After this, setTitleColor and setBackBtnVisibility do nothing because their views
			// are null.
			rl = null;
			back = null;
			destroyDrawingCache();
		} catch (Exception ex) {

		}
	}

}
