/*
 * Builds and immediately shows an alert dialog with a custom layout: a message line above up to
 * two text buttons. The constructor does all the work, including show, so setMessage and the
 * listener setters act on a dialog that is already visible. The click handlers read the listener
 * fields at click time, so listeners set after construction still take effect. Each button first
 * dismisses the dialog and then calls its listener with the dialog and the value 1.
 */
package com.login.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.task.util.OSViewConstant;
import com.task.util.OsLocalUtils;
import com.task.util.OsResource;

@SuppressLint("NewApi")
public class OsAlertDialog {
	AlertDialog ad;
	TextView tv;
	private DialogInterface.OnClickListener dialogInterface;
	private  DialogInterface.OnClickListener otherInterface;
	/**
	 * 传入空不加载
	 * @param comactivity
	 * @param firsttext
	 * @param otherText
	 */
	public OsAlertDialog(Context comactivity, String firsttext, String otherText) {
		// Rounds 10 dp to pixels; for example, density 2.0 gives 20.5, truncated to 20, and
		// density 1.5 gives 15.5, truncated to 15.
		int dp10 = (int) (10 * comactivity.getResources().getDisplayMetrics().density + 0.5f);
		ad = null;
		// If the themed builder throws, whether an Exception or an Error, the default builder is
		// used instead.
		try {
			ad = new AlertDialog.Builder(comactivity,AlertDialog.THEME_TRADITIONAL).create();
		} catch (Exception ex) {
			ad = new AlertDialog.Builder(comactivity).create();
		} catch (Error ex) {
			ad = new AlertDialog.Builder(comactivity).create();
		}
		Window win = this.ad.getWindow();
		int[] wds = OSViewConstant.getScreenBase(comactivity);
		// Uses the smaller of the two screen values; for example, 1080 and 1920 give 1080, so the
		// dialog is 1080 wide and half that, 540, tall.
		int ws=wds[0]>wds[1]?wds[1]:wds[0];
		LinearLayout layouTotal = new LinearLayout(comactivity);
		layouTotal.setLayoutParams(new LinearLayout.LayoutParams(ws, ws / 2));
		layouTotal.setOrientation(LinearLayout.VERTICAL);
		layouTotal.setGravity(Gravity.CENTER_HORIZONTAL);
		layouTotal.setBackgroundDrawable(comactivity.getResources().getDrawable(
				OsLocalUtils.findDrawableIdByName(comactivity, OsResource.OS_DRAWABLE_ALERT_BG)));
		tv = new TextView(comactivity);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ws, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = dp10 * 2;
		tv.setLayoutParams(params);
		layouTotal.addView(tv);
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(Color.BLACK);
		tv.setText("");
		
		LinearLayout layou_two = new LinearLayout(comactivity);
		LinearLayout.LayoutParams params_two = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params_two.topMargin = dp10;
		params_two.bottomMargin = dp10;
		layou_two.setGravity(Gravity.CENTER);
		layou_two.setLayoutParams(params_two);
		layouTotal.addView(layou_two);

		// Each button is added only when its text passes isTextNoNull, so passing null leaves it
		// out; with neither text, the dialog shows only the message.
		if (OsLocalUtils.isTextNoNull(firsttext)) {
			TextView st = new TextView(comactivity);
			LinearLayout.LayoutParams params_over_two = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params_over_two.topMargin = dp10;
			params_over_two.bottomMargin = dp10 / 2;
			// This right margin and the second button's left margin put 40 dp between the two
			// buttons when both are shown.
			params_over_two.rightMargin = dp10 * 2;
			st.setLayoutParams(params_over_two);
			st.setTextColor(Color.WHITE);
			st.setText(firsttext);
			st.setPadding(20, 10, 20, 10);
			st.setBackgroundDrawable(comactivity.getResources().getDrawable(
					OsLocalUtils.findDrawableIdByName(comactivity, "os_drawable_txtclick")));
			st.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					try {
						// Dismissing before the callback means the listener runs with the dialog
						// already closed.
						dismiss();
					} catch (Exception ex) {

					}
					if (dialogInterface != null) {
						try {
							// The which argument is 1 for both buttons, so a listener shared
							// between them cannot tell them apart by it; exceptions from the
							// listener are printed, not rethrown.
							dialogInterface.onClick(ad, 1);
						} catch (Exception ex) {
							ex.printStackTrace();

						}
					}
				}
			});
			layou_two.addView(st);
		}
		if (OsLocalUtils.isTextNoNull(otherText)) {
			TextView st = new TextView(comactivity);
			LinearLayout.LayoutParams params_over_two = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params_over_two.topMargin = dp10;
			params_over_two.bottomMargin = dp10 / 2;
			params_over_two.leftMargin = dp10 * 2;
			st.setLayoutParams(params_over_two);
			st.setTextColor(Color.WHITE);
			st.setText(otherText);
			st.setPadding(20, 10, 20, 10);
			st.setBackgroundDrawable(comactivity.getResources().getDrawable(
					OsLocalUtils.findDrawableIdByName(comactivity, "os_drawable_txtclick")));
			st.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					try {
						dismiss();
					} catch (Exception ex) {
					}
					if (otherInterface != null) {
						try {
							otherInterface.onClick(ad, 1);
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}
			});
			layou_two.addView(st);
		}
		WindowManager.LayoutParams paramsWin = win.getAttributes();
		paramsWin.width = ws;
		paramsWin.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// Fixes the window at ws by ws/2 before showing, matching the root layout's size.
		this.ad.getWindow().setLayout(ws, ws / 2);
		this.ad.show();
		// Set after show so this layout replaces the content the AlertDialog installs when it is
		// first shown.
		win.setContentView(layouTotal);

	}

	public void setMessage(String message) {

		// The message line starts empty, and this updates the dialog that is already on screen.
		if (tv != null)
			tv.setText(message);

	}

	/**
	 * 第一个按钮触发参数
	 * 
	 * @param dialogInterface
	 */
	public void setOnClickListener(DialogInterface.OnClickListener dialogInterface) {
		this.dialogInterface = dialogInterface;
	}
	/**
	 * 第二个按钮触发参数
	 * @param otherInterface
	 */
	public void setOnClickListenerByOther(DialogInterface.OnClickListener otherInterface ){
		this.otherInterface=otherInterface;
	}

	public void dismiss() {
		// Checking isShowing makes repeated calls harmless, such as a button click after dismiss
		// has already run.
		if (ad != null && ad.isShowing())
			ad.dismiss();
	}

}
