/*
 * Builds and immediately shows a dialog that the back key cannot close, offering two payment
 * buttons and a close button, all laid out in code with sizes taken from the dialog width. The
 * constructor does all the work: it sizes the window, builds a vertical layout with a title row
 * and a two-button row, wires the listeners, shows the dialog and only then installs the layout as
 * window content. Each payment button dismisses the dialog before calling its ItemClickListener,
 * while the close button reports cancel to the pay listener held by CallBackServer. The dialog is
 * kept in one field so every listener can close it through dismiss.
 */
package com.pay.fragment.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pay.callback.OsPayCallback;
import com.task.callback.CallBackServer;
import com.task.util.OSViewConstant;
import com.task.util.OsLocalUtils;
import com.task.util.OsResource;

/**
 * 支付选择框
 * 
 */
@SuppressLint("NewApi")
public class OsPaymentAlertDialog {

	/**
	 * Set in the constructor and shared by every click listener through dismiss.
	 */
	AlertDialog ad = null;

	public OsPaymentAlertDialog(Context context,
			final ItemClickListener zhifubaoClick,
			final ItemClickListener weixinClick) {
		try {
			ad = new AlertDialog.Builder(context, AlertDialog.THEME_TRADITIONAL)
					.create();
		} catch (Exception | java.lang.Error e) {
			ad = new AlertDialog.Builder(context).create();
		}
		int px10 = OsLocalUtils.getDpToPx(context, 10);
		int size = 0;
		Window window = ad.getWindow();
		// The back key cannot close the dialog, so the only ways out are the close button and the
		// two payment buttons.
		ad.setCancelable(false);
		int screen = OSViewConstant.getSreenAlertDialogWidth(context);
		// The dialog width leaves a 10dp margin on each side of the width from
		// getSreenAlertDialogWidth.
		int screenPix = screen - px10 * 2;
		// Writes the width and a height of size (0) into the attributes object returned by the
		// window.
		setWindowLayout(window, screenPix, size);
		LinearLayout mainLayout = new LinearLayout(context);
		mainLayout.setLayoutParams(new LinearLayout.LayoutParams(screenPix,
				size));
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		mainLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		mainLayout.setBackgroundDrawable(context.getResources().getDrawable(OsLocalUtils.findDrawableIdByName(context, OsResource.OS_DRAWABLE_ALERT_BG)));

		RelativeLayout topLayout = new RelativeLayout(context);
		topLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenPix,
				LayoutParams.WRAP_CONTENT));
		mainLayout.addView(topLayout);
		TextView titleTV = new TextView(context);
		RelativeLayout.LayoutParams tp1 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tp1.topMargin = px10;
		tp1.bottomMargin = px10;
		tp1.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		titleTV.setLayoutParams(tp1);
		titleTV.setTextColor(Color.BLACK);
		titleTV.setText(OsLocalUtils.findStringByName(context, "ui_payment_select"));
		titleTV.setTextSize(15.0F);
		topLayout.addView(titleTV);
		ImageView closeButton = new ImageView(context);
		// The close button is a 20dp square pinned to the top-right of the title row, 10dp in from
		// the right edge.
		RelativeLayout.LayoutParams bv = new RelativeLayout.LayoutParams(
				px10 * 2, px10 * 2);
		bv.topMargin = 0;
		bv.rightMargin = px10;
		bv.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		bv.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		closeButton.setLayoutParams(bv);
		closeButton.setBackgroundColor(Color.rgb(212, 212, 212));
		closeButton.setBackgroundDrawable(OSViewConstant.setClickState(context, "os_ui_payment_close", "os_ui_payment_close"));
		topLayout.addView(closeButton);
		closeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closing counts as a cancelled payment: the listener registered through
				// CallBackServer is told before the dialog goes away, and with no listener the
				// dialog is simply dismissed.
				OsPayCallback mOnPayListener = CallBackServer.getInstance().getOnPayListener();
				if(mOnPayListener!=null){
					mOnPayListener.cancel();
				}
				dismiss();
			}
		});

		// Three 10dp gaps (left of each button and right of the second) share the row, and each
		// button is three times as wide as it is tall; for example, screenPix 660 with px10 20
		// gives childSize 300 and childHigh 100, and 20+300+20+300+20 fills the 660.
		int childSize = (screenPix - px10 * 3) / 2;
		int childHigh = childSize / 3;
		LinearLayout bottomLayout = new LinearLayout(context);
		bottomLayout.setLayoutParams(new LinearLayout.LayoutParams(screenPix,
				LayoutParams.WRAP_CONTENT));
		ImageView zhifubaoButton = new ImageView(context);
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
				childSize, childHigh);
		lp1.topMargin = px10;
		lp1.leftMargin = px10;
		lp1.bottomMargin = px10;
		zhifubaoButton.setLayoutParams(lp1);
		zhifubaoButton.setBackgroundDrawable(OSViewConstant.setClickState(
				context, "os_ui_btn_zhifubao", "os_ui_btn_zhifubao"));
		bottomLayout.addView(zhifubaoButton);
		zhifubaoButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both payment buttons dismiss first and then call their listener, so the callback
				// runs with this dialog already closed.
				dismiss();
				zhifubaoClick.click();
			}
		});

		ImageView weixinButton = new ImageView(context);
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
				childSize, childHigh);
		lp2.topMargin = px10;
		lp2.bottomMargin = px10;
		lp2.leftMargin = px10;
		lp2.rightMargin = px10;
		weixinButton.setLayoutParams(lp2);
		weixinButton.setBackgroundDrawable(OSViewConstant.setClickState(
				context, "os_ui_btn_weixin", "os_ui_btn_weixin"));
		bottomLayout.addView(weixinButton);
		weixinButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
				weixinClick.click();
			}
		});
		mainLayout.addView(bottomLayout);
		TextView bottomTV = new TextView(context);
		// This empty view adds a 10dp gap under the button row.
		bottomTV.setLayoutParams(new LinearLayout.LayoutParams(10, px10));
		mainLayout.addView(bottomTV);
		// show() comes before setContentView because AlertDialog installs its own layout when
		// first shown, and that layout would replace content set earlier.
		ad.show();
		window.setContentView(mainLayout);
	}

	/**
	 * Does nothing if the dialog is already gone, so the close button and both payment buttons can
	 * all go through it.
	 */
	public void dismiss() {
		if (ad != null && ad.isShowing()) {
			ad.dismiss();
		}
	}

	/**
	 * Changes only the attributes object the window returns, with x as the width and y as the
	 * height in pixels.
	 */
	private void setWindowLayout(Window dialogWindow, int x, int y) {
		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		params.width = x;
		params.height = y;
	}

	/**
	 * Callback for one payment button, called after the dialog has been dismissed.
	 */
	public interface ItemClickListener {
		public void click();
	}
}
