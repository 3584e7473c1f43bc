/*
 * Fixed-height title bar with a back icon on the left and a centred title, sized from the longer
 * side of the screen. The constructor only works out the height; init must be called afterwards to
 * apply the layout params and create the children. onCloseClick attaches its listener only once
 * init has created the back icon.
 */
package com.pay.fragment.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.task.util.OSViewConstant;
import com.task.util.OsResource;

public class TopRelativeLayout extends RelativeLayout {

	/**
	 * Null until initChildren runs, which is why onCloseClick checks it.
	 */
	ImageView back;
	private int FULL = LayoutParams.MATCH_PARENT;
	private int WRAP = LayoutParams.WRAP_CONTENT;
	int viewHeight = 0;

	public TopRelativeLayout(Context context) {
		super(context);
		int[] screenBase = OSViewConstant.getScreenBase(context);
		int max = screenBase[0] > screenBase[1] ? screenBase[0]
				: screenBase[1];
		// The height is one twentieth of the longer screen side whatever the orientation, so 1920
		// gives 96px.
		viewHeight = max / 20;
	}


	public void init() {
		RelativeLayout.LayoutParams paramsView = new RelativeLayout.LayoutParams(
				FULL, viewHeight);
		this.setBackgroundColor(Color.rgb(253, 245, 230));
		this.setLayoutParams(paramsView);
		initChildren();
	}

	private void initChildren() {
		back = new ImageView(getContext());
		// The back icon is a square three quarters of the bar height, 72px for a 96px bar.
		RelativeLayout.LayoutParams backPar = new RelativeLayout.LayoutParams(
				viewHeight * 3 / 4, viewHeight * 3 / 4);
		backPar.addRule(ALIGN_PARENT_LEFT, TRUE);
		backPar.addRule(CENTER_VERTICAL, TRUE);
		back.setLayoutParams(backPar);
		back.setImageResource(getResources().getIdentifier(OsResource.OS_DRAWABLE_BTN_BACK_UP, "drawable", getContext().getPackageName()));
		this.addView(back);

		TextView titleTV = new TextView(getContext());
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
				WRAP, WRAP);
		titleParams.addRule(CENTER_IN_PARENT, TRUE);
		titleTV.setLayoutParams(titleParams);
		titleTV.setTextColor(Color.BLACK);
		titleTV.setText("充值");
		titleTV.setTextSize(16.0F);
		this.addView(titleTV);
	}

	public void onCloseClick(View.OnClickListener closeListener) {
		// If called before init, the listener is silently dropped.
		if (back != null) {
			back.setOnClickListener(closeListener);
		}
	}
}
