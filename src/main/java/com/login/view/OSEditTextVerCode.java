/*
 * Builds a fixed-size input row: a RelativeLayout holding a right-aligned, vertically centred
 * button and a single-line EditText placed to its left. init must run first. It computes the
 * height from the width, creates both children and wires the button to the caller's listener.
 * After that, the text, hint, colour and input-type setters pass their values to the EditText, but
 * only while it exists. After onDestoryByOs clears the EditText, those setters do nothing and
 * getTextView returns an empty string.
 */
package com.login.view;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.task.util.OSViewConstant;
import com.task.util.OsLocalUtils;
import com.task.util.OsResource;

public class OSEditTextVerCode extends RelativeLayout {
	private int width;
	private int height;
	private EditText et;
	/**
	 * When true, pressing Enter in the field hides the soft keyboard. It is read at key time, so
	 * setDismissSoftInfo can change it after init.
	 */
	boolean allowDismiss = false;
	private boolean allowRightShowAllay = false;
	private boolean isInit = false;
	private Button verCode;
	private OSImageView right;
	private String hintText;// 提示

	public OSEditTextVerCode(Context context) {
		super(context);
	}

	public OSEditTextVerCode(Context context, int width) {
		super(context);
		this.width = width;
	}

	public OSEditTextVerCode setWidth(int width) {
		this.width = width;
		return this;
	}

	/**
	 * Call after the width is set through the constructor or setWidth. The height is width times
	 * scale, truncated; for example, width 900 and scale 0.15 give 135. The params are applied to
	 * this view and also returned, so a parent can reuse them.
	 */
	public RelativeLayout.LayoutParams init(float scale,OnClickListener listener) {

		if (width == 0) {
			OsLocalUtils.logPrint("未设置OsEditText的width,导致控件不可见");
		}
		isInit = true;
		height = (int) (width * scale);
		LayoutParams params = new LayoutParams(width, height);
		this.setLayoutParams(params);
		
		// 验证码按钮，靠右垂直居中
		verCode = new Button(getContext());
		LayoutParams params_btn = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params_btn.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		params_btn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		verCode.setLayoutParams(params_btn);
		// The EditText's LEFT_OF rule below refers to this same id, so the two values must stay
		// equal or the field will lie under the button.
		verCode.setId(1988);
		
		verCode.setBackgroundResource(this.getContext().getResources().getIdentifier(OsResource.OS_DRAWABLE_BUTTON,"drawable", this.getContext().getPackageName()));
		this.addView(verCode);
		verCode.setOnClickListener(listener);
		
		// edit;
		et = new EditText(getContext());
		et.setSingleLine(true);
		// MATCH_PARENT width is bounded by the LEFT_OF rule, so the field fills the space left of
		// the button, at the container's full height.
		LayoutParams params_view = new LayoutParams(LayoutParams.MATCH_PARENT, height);
		params_view.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		params_view.addRule(RelativeLayout.LEFT_OF, 1988);
		et.setLayoutParams(params_view);
		et.setBackgroundDrawable(OSViewConstant.getBitmapDrawable(getContext(),
				OsLocalUtils.findDrawableIdByName(this.getContext(), OsResource.OS_DRAWABLE_EDITTEXT_BG)));
		this.addView(et);

		et.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				try {
					// Only the key code is checked, not the action, so the keyboard hide runs on
					// both key down and key up.
					if (keyCode == KeyEvent.KEYCODE_ENTER) {
						if (allowDismiss) {
							InputMethodManager imm = (InputMethodManager) getContext()
									.getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(v
									.getWindowToken(),
									InputMethodManager.HIDE_NOT_ALWAYS);
						}
					}
				} catch (Exception ex) {

				}
				// Returning false leaves the key event unconsumed, so the EditText still handles
				// Enter normally.
				return false;
			}

		});
		// Left padding scales with width at 78/914; for example, width 914 gives 78 px and 457
		// gives 39.
		int left = (int) (width * 78 / 914.0f);
		int size = OSViewConstant.getEdittextSize(height);
		// A size of zero or less from getEdittextSize leaves the EditText's default text size.
		if (size > 0) {
			et.getPaint().setTextSize(size);
		}
		et.setPadding(left, 0, 2, 0);
		// Alpha 225 of 255 makes the text slightly translucent; setTextColor can override this
		// colour after init.
		et.setTextColor(Color.argb(225, 127, 153, 245));// 设置字体颜色
		if (allowRightShowAllay) {
			if (right.getVisibility() == View.GONE) {
				right.setVisibility(View.VISIBLE);
				et.setLayoutParams(new LayoutParams(width - height, height));
			}
		}

		return params;
	}

	/**
	 * 设置登录，提交设置是否软件盘消失
	 */
	public void setDismissSoftInfo(boolean allowDismiss) {
		this.allowDismiss = allowDismiss;
	}

	public void setBackgroundByOs(String drawableName) {

	}

	public int getWidtByOs() {
		return width;
	}

	public int getHeightByOs() {
		return height;
	}

	public String getTextView() {
		// Returns the empty string rather than null when init has not run or onDestoryByOs has
		// cleared the field.
		if (et != null && et.getText() != null && et.getText().toString() != null)
			return et.getText().toString();
		return "";
	}

	/**
	 * 设置文字
	 * 
	 * @param s
	 */
	public void setTextView(String s) {
		if (et != null)
			et.setText(s);
	}

	/**
	 * 设置提示文字
	 * 
	 * @param s
	 */
	public void setHint(String s) {
		if (et != null) {
			hintText = s;
			et.setHint(s);
		}
	}

	/**
	 * 设置文字颜色
	 */
	public void setTextColor(int color) {
		if (et != null)
			et.setTextColor(color);

	}

	
	public void setSignLine(boolean mustSign){
		if (et != null)
       et.setSingleLine(mustSign);
	}
	
	/**
	 * 设置提示文字颜色
	 */
	public void setHintTextColor(int color) {
		if (et != null)
			et.setHintTextColor(color);

	}
	/**
	 * 设置不可编辑
	 */
	public void setDisFource() {
		if (et != null) {
			// Both focus flags are cleared so neither key navigation nor touch can focus the
			// field, which keeps the keyboard from opening for it.
			et.setFocusable(false);
			et.setFocusableInTouchMode(false);
		}
	}

	/**
	 * 设置密码
	 */
	public void isPassword() {
		if (et != null) {
			// This replaces the whole input type, so isPassword and isPhone override each other;
			// the last call wins.
			et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);// 设置密码输入框
		}
	}
	
	/**
	 * 设置电话
	 */
	public void isPhone(){
		if (et != null) {
			et.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
	}

	/**
	 * 释放引用并清除绘图缓存
	 */
	public void onDestoryByOs() {
		try {
			// After this, every setter guarded by et != null does nothing.
			et = null;
			right = null;
			this.destroyDrawingCache();
		} catch (Exception ex) {

		}

	}

}
