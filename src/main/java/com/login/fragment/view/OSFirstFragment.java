package com.login.fragment.view;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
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
import com.task.bean.LoginParameters;
import com.task.callback.CallBackServer;
import com.task.util.OSViewConstant;
import com.task.util.OsLocalUtils;

public class OSFirstFragment extends OSBaseFragment {
    private int height;
    ScrollView sv;
    private int width;
    private View.OnClickListener macClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OSFirstFragment.this.onMacLogin();
        }
    };
    private View.OnClickListener osClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OSFragmentManager.startFragment(OSFirstFragment.this.getActivity(), OsLocalUtils.findViewIdByName(OSFirstFragment.this.getActivity(), "fragmentid"), new OSLoginFragment());
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        int[] sreen = OSViewConstant.getSreen(activity);
        this.width = sreen[0];
        this.height = sreen[1];
        this.height = (this.height * 335) / 425;
    }

    public View init() {
        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setOrientation(1);
        Resources resources = getActivity().getResources();
        linearLayout.setBackgroundResource(resources.getIdentifier("os_ui_linear_xml", "drawable", getActivity().getPackageName()));
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(this.width, this.height));
        OSLogoTitle oSLogoTitle = new OSLogoTitle(getActivity(), this.width);
        oSLogoTitle.init();
        linearLayout.addView(oSLogoTitle);
        this.sv = new ScrollView(getActivity());
        int buttonHeight = (int) ((this.width * 0.85f) * 0.17634173f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.width, (this.height - oSLogoTitle.getHeightByOs()) - (buttonHeight / 2));
        this.sv.setLayoutParams(layoutParams);
        this.sv.setFadingEdgeLength(0);
        linearLayout.addView(this.sv);
        LinearLayout linearLayout2 = new LinearLayout(getActivity());
        linearLayout2.setOrientation(1);
        linearLayout2.setGravity(1);
        linearLayout2.setLayoutParams(new LinearLayout.LayoutParams(this.width, -2));
        this.sv.addView(linearLayout2);
        OSTextView oSTextView = new OSTextView(getActivity(), (int) (this.width * 0.8535565f));
        oSTextView.setOsBtn(OsLocalUtils.findStringByName(getContext(), "ui_account_login")).topMargin = oSTextView.getHeightByOs();
        linearLayout2.addView(oSTextView);
        oSTextView.setOnClickListener(this.osClick);
        OSTextView oSTextView2 = new OSTextView(getActivity(), (int) (this.width * 0.8535565f));
        oSTextView2.setOsBtn(OsLocalUtils.findStringByName(getContext(), "ui_guest_login")).topMargin = oSTextView2.getHeightByOs();
        linearLayout2.addView(oSTextView2);
        oSTextView2.setOnClickListener(this.macClick);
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
        OsLoginListener onLoginListener = CallBackServer.getInstance().getOnLoginListener();
        if (onLoginListener != null) {
            LoginParameters loginParameters = new LoginParameters();
            loginParameters.setCode(1101);
            onLoginListener.onFinishLoginProcess(loginParameters);
        }
        getActivity().finish();
    }
}
