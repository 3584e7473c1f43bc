/*
 * An ImageView whose size comes from a width given before init. init sets the height to width
 * times scale and applies matching LinearLayout params, which it also returns. setGuestBtn
 * combines init at OsFloat.widgetHeightOfWidth with a pressed-state background.
 */
package com.login.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.login.view.size.OsFloat;
import com.task.util.OSViewConstant;
import com.task.util.OsLocalUtils;
import com.task.util.OsResource;

public class OSImageView extends ImageView {
	private int width, height;

	public OSImageView(Context context) {
		super(context);
		
	}

	public OSImageView(Context context, int width) {
		super(context);
		this.width = width;
		
	}
	public OSImageView setWidth(int width){
		this.width=width;
		return this;
	}
	public LinearLayout.LayoutParams setGuestBtn(){
		LinearLayout.LayoutParams params =init(OsFloat.widgetHeightOfWidth);
		// The same drawable name is passed for both states, so the guest button looks the same
		// pressed and released.
		this.setBackgroundByOs(OsResource.OS_DRAWABLE_BTN_GUEST, OsResource.OS_DRAWABLE_BTN_GUEST);
		return params;
	}
	
	public LinearLayout.LayoutParams init(float scale) {
		if(width==0){
			OsLocalUtils.logPrint("未设置ImageView的width,导致控件不可见");
		}
		height = (int) (width * scale);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
		this.setLayoutParams(params);
		return params;
	}

	public int getWidthByOs() {
		return width;
	}

	public int getHeightByOs() {
		return height;
	}

	/**
	 * 设置点击状态
	 * 
	 * @param drawableOnDown
	 * @param drawableOnUp
	 */
	public void setBackgroundByOs(String drawableOnDown, String drawableOnUp) {
		// setClickState takes the released drawable before the pressed one, hence the swapped
		// argument order here.
		this.setBackgroundDrawable(OSViewConstant.setClickState(getContext(),
				drawableOnUp, drawableOnDown));
	}

	/**
	 * 清除绘图缓存
	 */
	public void onDestoryByOs() {
		try {
			this.destroyDrawingCache();
		} catch (Exception ex) {

		}

	}
}
