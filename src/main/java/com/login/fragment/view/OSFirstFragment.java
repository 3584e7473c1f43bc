/*
 * Builds the entry screen shown before any login form: two buttons under a title. One opens
 * OSLoginFragment in the shared fragment container, and the other calls onMacLogin from the base
 * class. The size is taken from the screen in onAttach, before init runs. Going back reports a
 * back result to any registered login listener and then closes the hosting activity.
 */
package com.login.fragment.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.login.callback.OsLoginListener;
import com.login.fragment.OSFragmentManager;
import com.login.fragment.base.OSBaseFragment;
import com.login.view.OSLogoTitle;
import com.login.view.OSTextView;
import com.login.view.size.OsFloat;
import com.task.bean.LoginParameters;
import com.task.callback.CallBackServer;
import com.task.util.Constant;
import com.task.util.OSViewConstant;
import com.task.util.OsLocalUtils;
import com.task.util.OsResource;

public class OSFirstFragment extends OSBaseFragment {
    private int height;
    ScrollView sv;
    private int width;
    private View.OnClickListener macClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onMacLogin();
        }
    };
    private View.OnClickListener osClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OSFragmentManager.startFragment(getActivity(), OsLocalUtils.findViewIdByName(getActivity(), OsResource.OS_ID_FRAGMENTID), new OSLoginFragment());
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Height is screen height * 335 / 425 in integer arithmetic, e.g. 1920 * 335 / 425 =
        // 643200 / 425 = 1513.
        int[] screen = OSViewConstant.getSreen(activity);
        this.width = screen[0];
        this.height = (screen[1] * 335) / 425;
    }

    public View init() {
        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundResource(getActivity().getResources().getIdentifier(OsResource.OS_DRAWABLE_LINEAR, "drawable", getActivity().getPackageName()));
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(this.width, this.height));
        OSLogoTitle title = new OSLogoTitle(getActivity(), this.width);
        // This title is initialised with no arguments, unlike the form screens, which pass it a
        // back listener.
        title.init();
        linearLayout.addView(title);
        this.sv = new ScrollView(getActivity());
        // One edit box height is the screen width scaled by the edit-width ratio and then by the
        // height-to-width ratio, truncated to int only at the end.
        int buttonHeight = (int) ((this.width * OsFloat.editWidthOfScreen) * OsFloat.editHeightOfWidth);
        // The scroll view fills the height left after the title and half an edit box, so the two
        // buttons scroll when the screen is too short for them.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.width, (this.height - title.getHeightByOs()) - (buttonHeight / 2));
        this.sv.setLayoutParams(layoutParams);
        this.sv.setFadingEdgeLength(0);
        linearLayout.addView(this.sv);
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setLayoutParams(new LinearLayout.LayoutParams(this.width, LinearLayout.LayoutParams.WRAP_CONTENT));
        this.sv.addView(content);
        OSTextView accountLogin = new OSTextView(getActivity(), (int) (this.width * OsFloat.widgetWidthOfBGwidth));
        // Each button's top margin equals its own height, which leaves a one-button gap above
        // each.
        accountLogin.setOsBtn(OsLocalUtils.findStringByName(getContext(), OsResource.StringResorce.UI_ACCOUNT_LOGIN)).topMargin = accountLogin.getHeightByOs();
        content.addView(accountLogin);
        accountLogin.setOnClickListener(this.osClick);
        OSTextView guestLogin = new OSTextView(getActivity(), (int) (this.width * OsFloat.widgetWidthOfBGwidth));
        guestLogin.setOsBtn(OsLocalUtils.findStringByName(getContext(), OsResource.StringResorce.UI_GUEST_LOGIN)).topMargin = guestLogin.getHeightByOs();
        content.addView(guestLogin);
        guestLogin.setOnClickListener(this.macClick);
        return linearLayout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return init();
    }

    @Override
    public void onBackPress() {
        super.onBackPress();
        // With no registered listener the result is simply not sent. The activity is finished in
        // either case.
        OsLoginListener onLoginListener = CallBackServer.getInstance().getOnLoginListener();
        if (onLoginListener != null) {
            LoginParameters loginParameters = new LoginParameters();
            loginParameters.setCode(Constant.ReturnCode.LOGIN_BACK);
            onLoginListener.onFinishLoginProcess(loginParameters);
        }
        getActivity().finish();
    }
}
