/*
 * A clickable TextView used as a button. The width constructor centres black text, stores the
 * width and fixes the height at 100 dp. setOsBtn then applies LinearLayout params of that size, a
 * background and the label. The one-argument constructor leaves width and height at zero.
 */
package com.login.view;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.login.view.size.OsFloat;
import com.task.util.OsLocalUtils;
import com.task.util.OsResource;

/*按钮用
 * 
 */

public class OSTextView extends TextView {
	private int width;
	private int height;

	public OSTextView(Context context) {
		super(context);
	}

	/**
	 * height is 100 dp in pixels of the screen's density.
	 */
	public OSTextView(Context context, int width) {
		super(context);
		this.setGravity(Gravity.CENTER);
		this.setTextColor(Color.BLACK);
		this.width = width;
		// dp2px converts with the display density; for example, 100 dp is 300 px at density 3.0
		// and 150 px at 1.5.
		height=dp2px(100);
		this.setClickable(true);

	}

	public LinearLayout.LayoutParams setOsBtn(String btnString) {
		LinearLayout.LayoutParams params = init(OsFloat.widgetHeightOfWidth);
		// Looks the drawable up by resource name; the overload below takes a resource id directly.
		this.setBackgroundByName(OsResource.OS_UI_COMMONBTN);
		this.setText(btnString);
		return params;
	}
	public LinearLayout.LayoutParams setOsBtn(String btnString,int res) {
		LinearLayout.LayoutParams params = init(OsFloat.widgetHeightOfWidth);
		this.setBackgroundResource(res);
		this.setText(btnString);
		return params;
	}
	public int getHeightByOs() {
		return height;
	}
	private void setBackgroundByName(String name){
		setBackgroundResource(OsLocalUtils.findDrawableIdByName(getContext(), name));
	}
	private LinearLayout.LayoutParams init(float scale) {
		if (width == 0) {
			OsLocalUtils.logPrint("未设置ImageView的width,导致控件不可见");
		}
		// The size comes from the stored width and the 100 dp height set in the constructor.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
		this.setLayoutParams(params);
		return params;
	}
	private int dp2px(int dp){
		DisplayMetrics metrics=getContext().getResources().getDisplayMetrics();
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
	}
}
