package com.login.fragment.view;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.login.fragment.OSFragmentManager;
import com.login.fragment.base.OSBaseFragment;
import com.login.fragment.base.OSUserCheck;
import com.login.view.OSEditText;
import com.login.view.OSLogoTitle;
import com.login.view.OSTextView;
import com.task.util.OSViewConstant;
import com.task.util.OsLocalUtils;

public class OSLoginFragment extends OSBaseFragment {
    private FragmentActivity activity;
    OSEditText password;
    OSEditText userName;
    private int width;
    private int height = 0;
    private String type = "login";
    private View.OnClickListener loginClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (OSUserCheck.isNetWorkCheck(OSLoginFragment.this.getActivity()) && OSUserCheck.isUserNameByLoginCheck(OSLoginFragment.this.getActivity(), OSLoginFragment.this.userName.getTextView())) {
                if (OSUserCheck.isPasswordByLoginCheck(OSLoginFragment.this.getActivity(), OSLoginFragment.this.password.getTextView())) {
                    OSLoginFragment.this.onLogin(OSLoginFragment.this.userName.getTextView().toString(), OSLoginFragment.this.password.getTextView().toString());
                }
            }
        }
    };
    private View.OnClickListener registerClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putString("type", OSLoginFragment.this.type);
            OSFragmentManager.startFragment(OSLoginFragment.this.activity, OsLocalUtils.findViewIdByName(OSLoginFragment.this.getActivity(), "fragmentid"), new OSRegsiterFragment(), bundle);
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (FragmentActivity) activity;
        int[] sreen = OSViewConstant.getSreen(getActivity());
        this.width = sreen[0];
        this.height = (sreen[1] * 335) / 425;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int sideMargin;
        super.onCreateView(inflater, container, savedInstanceState);
        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(this.width, this.height));
        Resources resources = getActivity().getResources();
        linearLayout.setBackgroundResource(resources.getIdentifier("os_ui_linear_xml", "drawable", getActivity().getPackageName()));
        linearLayout.setOrientation(1);
        linearLayout.setGravity(1);
        OSLogoTitle oSLogoTitle = new OSLogoTitle(getActivity(), this.width);
        oSLogoTitle.init(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OSLoginFragment.this.onBackPress();
            }
        }, null);
        linearLayout.addView(oSLogoTitle);
        int spacing = oSLogoTitle.getHeightByOs() / 5;
        ScrollView scrollView = new ScrollView(getActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.width, this.height - ((oSLogoTitle.getHeightByOs() * 3) / 2));
        scrollView.setFadingEdgeLength(0);
        scrollView.setLayoutParams(layoutParams);
        linearLayout.addView(scrollView);
        LinearLayout linearLayout2 = new LinearLayout(getActivity());
        linearLayout2.setLayoutParams(new LinearLayout.LayoutParams(this.width, -2));
        linearLayout2.setOrientation(1);
        linearLayout2.setGravity(1);
        scrollView.addView(linearLayout2);
        this.userName = new OSEditText(getActivity(), (int) (this.width * 0.85f));
        this.userName.init(0.17634173f, "os_ui_edittext_uname", "os_ui_edittext_closeup", "os_ui_edittext_closedown");
        this.userName.setBackgroundByOs(null);
        this.userName.setHint(OsLocalUtils.findStringByName(getActivity(), "hint_user"));
        linearLayout2.addView(this.userName);
        this.password = new OSEditText(getActivity(), (int) (this.width * 0.85f));
        this.password.init(0.17634173f, "os_ui_edittext_pwd", "os_ui_edittext_closeup", "os_ui_edittext_closedown").topMargin = spacing;
        this.password.setBackgroundByOs(null);
        this.password.setHint(OsLocalUtils.findStringByName(getActivity(), "hint_pwd"));
        this.password.isPassword();
        this.password.setDismissSoftInfo(true);
        linearLayout2.addView(this.password);
        this.dismissView = this.password;
        OSTextView oSTextView = new OSTextView(getActivity(), (int) (this.width * 0.8535565f));
        oSTextView.setOsBtn(OsLocalUtils.findStringByName(getActivity(), "ui_login_btntext"), OsLocalUtils.findDrawableIdByName(getActivity(), "os_ui_common_button_white")).topMargin = spacing;
        oSTextView.setOnClickListener(this.loginClick);
        linearLayout2.addView(oSTextView);
        LinearLayout linearLayout3 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams2.topMargin = spacing * 2;
        sideMargin = spacing * 5;
        layoutParams2.rightMargin = sideMargin;
        layoutParams2.leftMargin = sideMargin;
        linearLayout3.setLayoutParams(layoutParams2);
        linearLayout3.setOrientation(0);
        linearLayout2.addView(linearLayout3);
        LinearLayout linearLayout4 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams3.weight = 1.0f;
        linearLayout4.setLayoutParams(layoutParams3);
        linearLayout4.setGravity(3);
        linearLayout4.setOrientation(0);
        linearLayout3.addView(linearLayout4);
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        textView.setTextColor(OsLocalUtils.findColorIdByName(getActivity(), "os_ui_textcolor"));
        textView.setText(OsLocalUtils.findStringByName(getActivity(), "ui_forget_pwd"));
        linearLayout4.addView(textView);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", OSLoginFragment.this.type);
                OSFragmentManager.startFragment(OSLoginFragment.this.activity, OsLocalUtils.findViewIdByName(OSLoginFragment.this.getActivity(), "fragmentid"), new OSForgetPwdFragment(), bundle);
            }
        });
        LinearLayout linearLayout5 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams4.weight = 1.0f;
        linearLayout5.setLayoutParams(layoutParams4);
        linearLayout5.setGravity(17);
        linearLayout5.setOrientation(0);
        linearLayout3.addView(linearLayout5);
        TextView textView2 = new TextView(getContext());
        textView2.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        textView2.setTextColor(OsLocalUtils.findColorIdByName(getActivity(), "os_ui_textcolor"));
        textView2.setText(OsLocalUtils.findStringByName(getActivity(), "ui_change_pwd"));
        linearLayout5.addView(textView2);
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", OSLoginFragment.this.type);
                OSFragmentManager.startFragment(OSLoginFragment.this.activity, OsLocalUtils.findViewIdByName(OSLoginFragment.this.getActivity(), "fragmentid"), new OSChangePwdFragment(), bundle);
            }
        });
        LinearLayout linearLayout6 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams5.weight = 1.0f;
        linearLayout6.setLayoutParams(layoutParams5);
        linearLayout6.setGravity(5);
        linearLayout6.setOrientation(0);
        linearLayout3.addView(linearLayout6);
        TextView textView3 = new TextView(getContext());
        textView3.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        textView3.setTextColor(OsLocalUtils.findColorIdByName(getActivity(), "os_ui_textcolor"));
        textView3.setText(OsLocalUtils.findStringByName(getActivity(), "ui_register"));
        linearLayout6.addView(textView3);
        textView3.setOnClickListener(this.registerClick);
        String sharedPreferences = OsLocalUtils.getSharedPreferences(getActivity(), "loginType");
        String sharedPreferences2 = OsLocalUtils.getSharedPreferences(getActivity(), "userName");
        String sharedPreferences3 = OsLocalUtils.getSharedPreferences(getActivity(), "password");
        if ("os_user".equals(sharedPreferences)) {
            if (!OsLocalUtils.isTextNoNull(sharedPreferences2)) {
                this.userName.setTextView(sharedPreferences2);
            }
            if (!OsLocalUtils.isTextNoNull(sharedPreferences3)) {
                this.password.setTextView(sharedPreferences3);
            }
        }
        return linearLayout;
    }

    @Override
    public void onBackPress() {
        super.onBackPress();
        OSFirstFragment oSFirstFragment = new OSFirstFragment();
        Bundle bundle = new Bundle();
        bundle.putString("quickly_login", "false");
        OSFragmentManager.startFragment(getActivity(), OsLocalUtils.findViewIdByName(getActivity(), "fragmentid"), oSFirstFragment, bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        String sharedPreferences = OsLocalUtils.getSharedPreferences(getActivity(), "loginType");
        String sharedPreferences2 = OsLocalUtils.getSharedPreferences(getActivity(), "userName");
        String sharedPreferences3 = OsLocalUtils.getSharedPreferences(getActivity(), "password");
        if ("os_user".equals(sharedPreferences)) {
            if (OsLocalUtils.isTextNoNull(sharedPreferences2)) {
                this.userName.setTextView(sharedPreferences2);
            }
            if (OsLocalUtils.isTextNoNull(sharedPreferences3)) {
                this.password.setTextView(sharedPreferences3);
            }
        }
    }
}
