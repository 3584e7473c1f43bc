/*
 * Builds a phone-number login screen in code: a title bar with a back action, then a phone field,
 * a verification-code field and a submit button inside a scroll view. onAttach takes the screen
 * size before onCreateView calls init, which sizes every view from width and height. The code
 * field is handed to the base class as dismissView.
 */
package com.login.fragment.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.login.fragment.base.OSBaseFragment;
import com.login.view.OSEditText;
import com.login.view.OSEditTextVerCode;
import com.login.view.OSLogoTitle;
import com.login.view.OSTextView;
import com.login.view.size.OsFloat;
import com.task.util.OSViewConstant;
import com.task.util.OsLocalUtils;
import com.task.util.OsResource;

public class OsPhoneLoginFragment extends OSBaseFragment {
	/**
	 * Only height gets an explicit initial value; both are overwritten in onAttach before init
	 * runs.
	 */
	private int width, height = 0;
	private String type = "phoneLogin";
	private FragmentActivity activity;

	OSEditText phone; // 手机号
	OSEditTextVerCode verificationCode; //验证码

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		int[] screen = OSViewConstant.getSreen(getActivity());
		width = screen[0];
		// Keeps 335/425 of the screen height, multiplying first so integer division loses less,
		// e.g. 1920 * 335 / 425 = 643200 / 425 = 1513.
		height = screen[1] * 335 / 425;
	}

	/**
	 * 初始化手机号登录界面
	 */
	public View init() {
		LinearLayout linear = new LinearLayout(getActivity());
		linear.setLayoutParams(new LinearLayout.LayoutParams(width, height));
		linear.setOrientation(LinearLayout.VERTICAL);
		linear.setBackgroundResource(getActivity().getResources().getIdentifier(OsResource.OS_DRAWABLE_LINEAR, "drawable", getActivity().getPackageName()));

		OSLogoTitle title = new OSLogoTitle(getActivity(), width);
		title.init(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPress();
			}
		}, null);
		linear.addView(title);
		// Field spacing is one fifth of the title height, e.g. 30 px for a 150 px title.
		int top = title.getHeightByOs() / 5;
		ScrollView scroll = new ScrollView(getActivity());
		// Subtracts one and a half title heights, e.g. 1513 - 150 * 3 / 2 = 1513 - 225 = 1288.
		scroll.setLayoutParams(new LinearLayout.LayoutParams(width, height - title.getHeightByOs()*3/2));
		scroll.setFadingEdgeLength(0);
		linear.addView(scroll);

		LinearLayout linear2 = new LinearLayout(getActivity());
		linear2.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
		linear2.setOrientation(LinearLayout.VERTICAL);
		linear2.setGravity(Gravity.CENTER_HORIZONTAL);
		scroll.addView(linear2);

		phone = new OSEditText(getActivity(), (int) (width * OsFloat.widgetWidthOfBGwidth));
		phone.init(OsFloat.editHeightOfWidth, null, OsResource.OS_DRAWABLE_BTN_CLOSE_UP, OsResource.OS_DRAWABLE_BTN_CLOSE_DOWN);
		phone.setBackgroundByOs(null);
		phone.setHint(OsLocalUtils.findStringByName(getActivity(), OsResource.StringResorce.HINT_USERNAME));
		phone.isPhone();
		linear2.addView(phone);
		
		
		verificationCode = new OSEditTextVerCode(getActivity(), (int) (width * OsFloat.widgetWidthOfBGwidth));
		// init takes a click listener and returns RelativeLayout params, whose top margin is set
		// on the next line.
		RelativeLayout.LayoutParams code_param = verificationCode.init(OsFloat.editHeightOfWidth,new View.OnClickListener(){
		    
            @Override
            public void onClick(View arg0) {
                
            }
		});
		code_param.topMargin = top;
		verificationCode.setBackgroundByOs(null);
		// The hint text is looked up by a literal resource name, which must exist in the app's
		// strings.
		verificationCode.setHint(OsLocalUtils.findStringByName(getActivity(), "hint_code"));
		verificationCode.setDismissSoftInfo(true);
		linear2.addView(verificationCode);
		// As the last input, the code field is set to dismiss the soft keyboard and is given to
		// the base class as dismissView.
		dismissView = verificationCode;

		OSTextView submit = new OSTextView(getActivity(), (int) (width * OsFloat.widgetWidthOfBGwidth));
		LinearLayout.LayoutParams submit_param = submit.setOsBtn(OsLocalUtils.findStringByName(getActivity(), OsResource.StringResorce.UI_SUBMIT_BTNTEXT),
				OsLocalUtils.findDrawableIdByName(getActivity(), OsResource.OS_UI_COMMONBTN_WHITE));
		// Uses single spacing above the button.
		submit_param.topMargin = top;
		linear2.addView(submit);

		return linear;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Relies on onAttach having set width and height first.
		return init();
	}

}
