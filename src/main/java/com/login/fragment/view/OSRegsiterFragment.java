/*
 * Builds the registration screen in code and sends the entered user name, password and email
 * either to registration or, when opened to bind a device-identified login, to account binding.
 * onAttach reads the screen size and the bundle type, and onCreateView then calls init, which
 * sizes its layouts from those values. The agreement image keeps its checked state in its tag and
 * copies it into allowRegister, which the submit listener reads first. A back press either returns
 * to the login fragment or cancels binding, depending on type.
 */
package com.login.fragment.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.login.callback.OsBindListener;
import com.login.fragment.OSFragmentManager;
import com.login.fragment.base.OSBaseFragment;
import com.login.fragment.base.OSUserCheck;
import com.login.view.OSEditText;
import com.login.view.OSLogoTitle;
import com.login.view.OSTextView;
import com.login.view.size.OsFloat;
import com.task.callback.CallBackServer;
import com.task.util.Constant;
import com.task.util.OSViewConstant;
import com.task.util.OsLocalUtils;
import com.task.util.OsResource;

public class OSRegsiterFragment extends OSBaseFragment {
	/**
	 * Set in onAttach and read by init, so they must be filled before the view is built; height is
	 * already reduced for the status area.
	 */
	int width, height;
	OSEditText name, password, email; //用戶名,密碼,郵箱
	String type = "";
	String thirdPlat = "";
	/**
	 * Stays null unless binding a device-identified login, and is passed only to onBindUser.
	 */
	String thirdPlatId = null;
	/**
	 * Starts true to match the image's initial "true" tag and selected drawable; the two must
	 * change together.
	 */
	private boolean allowRegister = true;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		int[] screen = OSViewConstant.getSreen(getActivity());
		width = screen[0];
		// Removes one eighteenth of the screen height with integer division, e.g. 1920 - 1920/18 =
		// 1920 - 106 = 1814.
		height = screen[1] - screen[1] / 18;
		type = OSFragmentManager.getBundleValueOfType(this);
		// Binding is switched to the device identifier only when the stored login type is that
		// platform; otherwise thirdPlat stays empty and submit takes the plain registration path.
		if (type.equals(Constant.BundleKeys.KEY_BIND)
				&&  OsLocalUtils.getLocalValue(getActivity(), Constant.Keys.KEY_LOGINTYPE).equals(Constant.Platform.KEY_PLATFORM_MAC)) {//绑定时使用设备标识
			thirdPlat = Constant.Platform.KEY_PLATFORM_MAC;
			thirdPlatId = OsLocalUtils.getUUId(getActivity());
		}

	}

	/**
	 * 初始化注册界面
	 */
	public View init() {
		LinearLayout linear = new LinearLayout(getActivity());
		linear.setLayoutParams(new LinearLayout.LayoutParams(width, height));
		linear.setOrientation(LinearLayout.VERTICAL);
		// The background drawable is looked up by name at run time, so the resource must exist
		// under that name in the app package.
		linear.setBackgroundResource(getActivity().getResources().getIdentifier(OsResource.OS_DRAWABLE_LINEAR, "drawable", getActivity().getPackageName()));
		OSLogoTitle title = new OSLogoTitle(getActivity(), width);
		title.init(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {//返回键回调
				onBackPress();
			}
		}, null);
		linear.addView(title);
		// Spacing between fields is one fifth of the title height, e.g. a 150 px title gives 30
		// px; the submit button gets twice this.
		int top = title.getHeightByOs() / 5;
		ScrollView scroll = new ScrollView(getActivity());
		// Times two over two equals the title height, so the scroll view fills what is left below
		// the title, e.g. 1814 - 150 = 1664.
		scroll.setLayoutParams(new LinearLayout.LayoutParams(width, height - title.getHeightByOs() *2/2));
		scroll.setFadingEdgeLength(0);
		linear.addView(scroll);

		LinearLayout linear2 = new LinearLayout(getActivity());
		linear2.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
		linear2.setOrientation(LinearLayout.VERTICAL);
		linear2.setGravity(Gravity.CENTER_HORIZONTAL);
		scroll.addView(linear2);

		name = new OSEditText(getActivity(), (int) (width * OsFloat.widgetWidthOfBGwidth));
		name.init(OsFloat.editHeightOfWidth, null, OsResource.OS_DRAWABLE_BTN_CLOSE_UP, OsResource.OS_DRAWABLE_BTN_CLOSE_DOWN);
		name.setBackgroundByOs(null);
		name.setHint(OsLocalUtils.findStringByName(getActivity(), OsResource.StringResorce.HINT_USERNAME));
		linear2.addView(name);

		password = new OSEditText(getActivity(), (int) (width * OsFloat.widgetWidthOfBGwidth));
		// init returns the field's layout params, so the top margin can be set after the call.
		LinearLayout.LayoutParams password_param = password.init(OsFloat.editHeightOfWidth, null, OsResource.OS_DRAWABLE_BTN_CLOSE_UP, OsResource.OS_DRAWABLE_BTN_CLOSE_DOWN);
		password_param.topMargin = top;
		password.setBackgroundByOs(null);
		password.setHint(OsLocalUtils.findStringByName(getActivity(), OsResource.StringResorce.HINT_PASSWORD));
		password.isPassword();
		linear2.addView(password);

		email = new OSEditText(getActivity(), (int) (width * OsFloat.widgetWidthOfBGwidth));
		LinearLayout.LayoutParams email_param = email.init(OsFloat.editHeightOfWidth, null, OsResource.OS_DRAWABLE_BTN_CLOSE_UP, OsResource.OS_DRAWABLE_BTN_CLOSE_DOWN);
		email_param.topMargin = top;
		email.setBackgroundByOs(null);
		email.setHint(OsLocalUtils.findStringByName(getActivity(), OsResource.StringResorce.HINT_EMAIL));
		email.setDismissSoftInfo(true);
		linear2.addView(email);
		// The email field, the last input, is handed to the base class as dismissView and is also
		// set to dismiss the soft keyboard.
		dismissView = email;

		OSTextView submit = new OSTextView(getActivity(), (int) (width * OsFloat.widgetWidthOfBGwidth));
		LinearLayout.LayoutParams submit_param = submit.setOsBtn(OsLocalUtils.findStringByName(getActivity(), OsResource.StringResorce.UI_SUBMIT_BTNTEXT),
				OsLocalUtils.findDrawableIdByName(getActivity(), OsResource.OS_UI_COMMONBTN_WHITE));
		submit_param.topMargin = top *2;
		submit.setOnClickListener(registerClick);
		linear2.addView(submit);
		
		LinearLayout linear3=new LinearLayout(getActivity());
		LinearLayout.LayoutParams linear3_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		linear3_param.topMargin=(submit.getHeightByOs()/3);
		linear3.setLayoutParams(linear3_param);
		linear3.setGravity(Gravity.CENTER);
		linear3.setOrientation(LinearLayout.HORIZONTAL);
		linear2.addView(linear3);
		
		TextView proxy=new TextView(getActivity());
		proxy.setText(OsLocalUtils.findStringByName(getActivity(), OsResource.StringResorce.UI_USER_PROXY));
		proxy.setTextColor(Color.BLACK);
		proxy.setGravity(Gravity.LEFT);
		LinearLayout.LayoutParams proxy_param = new LinearLayout.LayoutParams((width*3/4),LinearLayout.LayoutParams.WRAP_CONTENT);
		// A fixed 40 px offset that does not scale with screen width.
		proxy_param.leftMargin=40;
		proxy.setLayoutParams(proxy_param);
		
		Paint.FontMetrics fm = proxy.getPaint().getFontMetrics();
		// Sizes the check image to the text's line height plus 2 px, e.g. top -30 and descent 8
		// give ceil(38) + 2 = 40.
		int heightImg = (int) Math.ceil(fm.descent - fm.top) + 2;
		
		ImageView img=new ImageView(getActivity());
		// The tag string is the checkbox state read back in initProxy.
		img.setTag("true");
		img.setLayoutParams(new LinearLayout.LayoutParams(heightImg,heightImg));
		img.setBackgroundResource(OsLocalUtils.findDrawableIdByName(getActivity(), OsResource.OS_DRAWABLE_SELECTED));

		linear3.addView(img);
		linear3.addView(proxy);
		initProxy(proxy,img);

		return linear;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Relies on onAttach having already set width, height and type.
		return init();
	}

	@Override
	public void onBackPress() {
		super.onBackPress();
		Bundle mBundle = new Bundle();
		// Other type values do nothing beyond the base class back handling.
		if (type.equals(Constant.BundleKeys.KEY_LOGIN)) {
			mBundle.putString(Constant.BundleKeys.KEY_BUNDLE_LOGINTYPE, Constant.BundleKeys.KEY_LOGIN);
			//跳转返回登陆界面
			OSLoginFragment fragment = new OSLoginFragment();
			OSFragmentManager.startFragment(getActivity(), OsLocalUtils.findViewIdByName(getActivity(), OsResource.OS_ID_FRAGMENTID), fragment, mBundle);
		} else if (type.equals(Constant.BundleKeys.KEY_BIND)) {// 绑定界面返回按钮
			// The bind listener may be absent; the activity is finished either way.
			OsBindListener onBindListener = CallBackServer.getInstance().getOnBindListener();
			if (onBindListener != null) {
				onBindListener.bindCancel();
			}
			getActivity().finish();
		}
	}

	/**注册按钮点击事件*/
	private View.OnClickListener registerClick = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// While the agreement is unchecked, a tap on submit is ignored without any message.
			if (!allowRegister) {
				return;
			}
			// Checks stop at the first failure, in order: network, name, password, email. Email is
			// checked and sent with spaces removed, and a null email is checked as an empty string.
			if (OSUserCheck.isNetWorkCheck(getActivity())
					&& OSUserCheck.isUserNameByLoginCheck(getActivity(), name.getTextView())
					&& OSUserCheck.isPasswordByLoginCheck(getActivity(), password.getTextView())
					&& OSUserCheck.isEmailCheck(getActivity(), email.getTextView() != null ? email.getTextView().replace(" ", "") : "")) {
				// Since onAttach sets thirdPlat only to the device platform, a non-empty value
				// leads to binding with the device UUID, and an empty one leads to registration.
				if (OsLocalUtils.isTextNoNull(thirdPlat)) {
					if (thirdPlat.equals(Constant.Platform.KEY_PLATFORM_MAC)) {
						onBindUser(name.getTextView(), password.getTextView(), email.getTextView().replace(" ", ""), thirdPlat, thirdPlatId, null);
					}
				} else {
					onRegister(name.getTextView(), password.getTextView(), email.getTextView().replace(" ", ""), null);// 注册
				}
			}
		}
	};
	
	/**
	 * Tapping the agreement text opens the agreement screen, and tapping the image toggles the
	 * checked state.
	 */
	private void initProxy(TextView proxy,final ImageView img){
		proxy.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				starReadProxy();
			}
		});
		
		img.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Flips tag, drawable and allowRegister together so the picture and the submit
				// check stay in step.
				if ("true".equals(v.getTag().toString())) {
					allowRegister = false;
					v.setTag("false");
					((ImageView)v).setBackgroundResource(OsLocalUtils.findDrawableIdByName(getActivity(), OsResource.OS_DRAWABLE_UNSELECTED));
				} else {
					allowRegister = true;
					v.setTag("true");
					((ImageView)v).setBackgroundResource(OsLocalUtils.findDrawableIdByName(getActivity(), OsResource.OS_DRAWABLE_SELECTED));
				}
			}
		});
	}
	/**
	 * Opens the agreement as a separate activity and leaves this fragment in place beneath it.
	 */
	private void starReadProxy(){
		Intent intent=new Intent(getActivity(), OSProxyActivity.class);
		startActivity(intent);
	}
}
