package com.login.fragment.view;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.login.fragment.OSFragmentManager;
import com.login.fragment.base.OSBaseFragment;
import com.login.fragment.base.OSUserCheck;
import com.login.view.OSEditText;
import com.login.view.OSLogoTitle;
import com.login.view.OSTextView;
import com.task.util.OSViewConstant;
import com.task.util.OsLocalUtils;

public class OSForgetPwdFragment extends OSBaseFragment {
    private int height;
    OSEditText name;
    OSEditText password;
    private int width;
    private View.OnClickListener forgetClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (OSUserCheck.isNetWorkCheck(OSForgetPwdFragment.this.getActivity()) && OSUserCheck.isUserNameByLoginCheck(OSForgetPwdFragment.this.getActivity(), OSForgetPwdFragment.this.name.getTextView())) {
                if (OSUserCheck.isEmailCheck(OSForgetPwdFragment.this.getActivity(), OSForgetPwdFragment.this.password.getTextView() != null ? OSForgetPwdFragment.this.password.getTextView().replace(" ", "") : "")) {
                    OSForgetPwdFragment.this.onResetPwd(OSForgetPwdFragment.this.name.getTextView().toString(), OSForgetPwdFragment.this.password.getTextView().replace(" ", ""));
                }
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        int[] sreen = OSViewConstant.getSreen(getActivity());
        this.width = sreen[0];
        this.height = (sreen[1] * 335) / 425;
    }

    public View init() {
        LinearLayout linearLayout = new LinearLayout(getActivity());
        int layoutWidth = this.width;
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(layoutWidth, this.height));
        linearLayout.setOrientation(1);
        Resources resources = getActivity().getResources();
        linearLayout.setBackgroundResource(resources.getIdentifier("os_ui_linear_xml", "drawable", getActivity().getPackageName()));
        OSLogoTitle oSLogoTitle = new OSLogoTitle(getActivity(), layoutWidth);
        oSLogoTitle.init(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OSForgetPwdFragment.this.onBackPress();
            }
        }, null);
        linearLayout.addView(oSLogoTitle);
        int heightByOs = oSLogoTitle.getHeightByOs() / 5;
        int contentWidth = this.width;
        int contentHeight = this.height;
        ScrollView scrollView = new ScrollView(getActivity());
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(contentWidth, contentHeight - ((oSLogoTitle.getHeightByOs() * 3) / 2)));
        scrollView.setFadingEdgeLength(0);
        linearLayout.addView(scrollView);
        LinearLayout linearLayout2 = new LinearLayout(getActivity());
        linearLayout2.setLayoutParams(new LinearLayout.LayoutParams(contentWidth, -2));
        linearLayout2.setOrientation(1);
        linearLayout2.setGravity(1);
        scrollView.addView(linearLayout2);
        this.name = new OSEditText(getActivity(), (int) (contentWidth * 0.8535565f));
        this.name.init(0.17634173f, null, "os_ui_edittext_closeup", "os_ui_edittext_closedown");
        this.name.setBackgroundByOs(null);
        this.name.setHint(OsLocalUtils.findStringByName(getActivity(), "hint_user"));
        linearLayout2.addView(this.name);
        this.password = new OSEditText(getActivity(), (int) (contentWidth * 0.8535565f));
        this.password.init(0.17634173f, null, "os_ui_edittext_closeup", "os_ui_edittext_closedown").topMargin = heightByOs;
        this.password.setBackgroundByOs(null);
        this.password.setHint(OsLocalUtils.findStringByName(getActivity(), "hint_email"));
        this.password.setDismissSoftInfo(true);
        linearLayout2.addView(this.password);
        this.dismissView = this.password;
        OSTextView oSTextView = new OSTextView(getActivity(), (int) (contentWidth * 0.8535565f));
        oSTextView.setOsBtn(OsLocalUtils.findStringByName(getActivity(), "ui_submit_btntext"), OsLocalUtils.findDrawableIdByName(getActivity(), "os_ui_common_button_white")).topMargin = heightByOs;
        oSTextView.setOnClickListener(this.forgetClick);
        linearLayout2.addView(oSTextView);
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
        OSFragmentManager.startFragment(getActivity(), OsLocalUtils.findViewIdByName(getActivity(), "fragmentid"), new OSLoginFragment());
    }
}
