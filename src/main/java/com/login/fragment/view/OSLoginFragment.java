/*
 * Builds the account login screen: user name and password fields, a login button, and a row of
 * three text links. The links open the forgot-password, change-password and register screens in
 * the shared fragment container. onAttach records the host activity and the screen-derived size
 * that onCreateView uses, so it must come first. Each link passes the type field under
 * KEY_BUNDLE_LOGINTYPE to the next fragment. Stored credentials may fill the fields both when the
 * view is built and again in onResume, which runs later and so has the final say. Back returns to
 * OSFirstFragment.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.login.fragment.OSFragmentManager;
import com.login.fragment.base.OSBaseFragment;
import com.login.fragment.base.OSUserCheck;
import com.login.view.OSEditText;
import com.login.view.OSLogoTitle;
import com.login.view.OSTextView;
import com.login.view.size.OsFloat;
import com.task.util.Constant;
import com.task.util.OSViewConstant;
import com.task.util.OsLocalUtils;
import com.task.util.OsResource;

public class OSLoginFragment extends OSBaseFragment {
    /**
     * The host activity is cached in onAttach, and the link handlers pass this field to
     * OSFragmentManager instead of calling getActivity().
     */
    private FragmentActivity activity;
    OSEditText password;
    OSEditText userName;
    private int width;
    private int height = 0;
    /**
     * This field is never reassigned here, so every link forwards KEY_LOGIN as the login type.
     */
    private String type = Constant.BundleKeys.KEY_LOGIN;
    /**
     * Login goes ahead only when the network, user name and password checks all pass, in that
     * order; && stops at the first failure.
     */
    private View.OnClickListener loginClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (OSUserCheck.isNetWorkCheck(getActivity()) && OSUserCheck.isUserNameByLoginCheck(getActivity(), userName.getTextView())) {
                if (OSUserCheck.isPasswordByLoginCheck(getActivity(), password.getTextView())) {
                    onLogin(userName.getTextView(), password.getTextView());
                }
            }
        }
    };
    private View.OnClickListener registerClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putString(Constant.BundleKeys.KEY_BUNDLE_LOGINTYPE, type);
            // The container id is resolved by resource name at click time. A new register fragment
            // is created on each click, so no state carries over from an earlier visit.
            OSFragmentManager.startFragment(activity, OsLocalUtils.findViewIdByName(getActivity(), OsResource.OS_ID_FRAGMENTID), new OSRegsiterFragment(), bundle);
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a FragmentActivity; any other Activity throws
        // ClassCastException here.
        this.activity = (FragmentActivity) activity;
        int[] screen = OSViewConstant.getSreen(getActivity());
        this.width = screen[0];
        // Integer arithmetic, e.g. a 1920 px tall screen gives 1920 * 335 / 425 = 1513.
        this.height = (screen[1] * 335) / 425;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(this.width, this.height));
        linearLayout.setBackgroundResource(getActivity().getResources().getIdentifier(OsResource.OS_DRAWABLE_LINEAR, "drawable", getActivity().getPackageName()));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        OSLogoTitle title = new OSLogoTitle(getActivity(), this.width);
        // The title's back control calls onBackPress, so tapping it leads to OSFirstFragment just
        // like the back path.
        title.init(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPress();
            }
        }, null);
        linearLayout.addView(title);
        int spacing = title.getHeightByOs() / 5;
        ScrollView scrollView = new ScrollView(getActivity());
        // The scroll area gets the height minus one and a half title heights, e.g. 1513 - 225 =
        // 1288 for a 150 px title.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.width, this.height - ((title.getHeightByOs() * 3) / 2));
        scrollView.setFadingEdgeLength(0);
        scrollView.setLayoutParams(layoutParams);
        linearLayout.addView(scrollView);
        LinearLayout content = new LinearLayout(getActivity());
        content.setLayoutParams(new LinearLayout.LayoutParams(this.width, LinearLayout.LayoutParams.WRAP_CONTENT));
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        scrollView.addView(content);
        // The input fields take the edit-width ratio of the screen, while the button uses
        // widgetWidthOfBGwidth, so their widths can differ.
        this.userName = new OSEditText(getActivity(), (int) (this.width * OsFloat.editWidthOfScreen));
        this.userName.init(OsFloat.editHeightOfWidth, OsResource.OS_DRAWABLE_EDITTEXT_NAME, OsResource.OS_DRAWABLE_BTN_CLOSE_UP, OsResource.OS_DRAWABLE_BTN_CLOSE_DOWN);
        this.userName.setBackgroundByOs(null);
        this.userName.setHint(OsLocalUtils.findStringByName(getActivity(), OsResource.StringResorce.HINT_USERNAME));
        content.addView(this.userName);
        this.password = new OSEditText(getActivity(), (int) (this.width * OsFloat.editWidthOfScreen));
        this.password.init(OsFloat.editHeightOfWidth, OsResource.OS_DRAWABLE_EDITTEXT_PWD, OsResource.OS_DRAWABLE_BTN_CLOSE_UP, OsResource.OS_DRAWABLE_BTN_CLOSE_DOWN).topMargin = spacing;
        this.password.setBackgroundByOs(null);
        this.password.setHint(OsLocalUtils.findStringByName(getActivity(), OsResource.StringResorce.HINT_PASSWORD));
        this.password.isPassword();
        this.password.setDismissSoftInfo(true);
        content.addView(this.password);
        // The password field is the last input, so it is flagged with setDismissSoftInfo(true) and
        // stored as the base class's dismissView.
        this.dismissView = this.password;
        OSTextView loginButton = new OSTextView(getActivity(), (int) (this.width * OsFloat.widgetWidthOfBGwidth));
        loginButton.setOsBtn(OsLocalUtils.findStringByName(getActivity(), OsResource.StringResorce.UI_LOGIN_BTNTEXT), OsLocalUtils.findDrawableIdByName(getActivity(), OsResource.OS_UI_COMMONBTN_WHITE)).topMargin = spacing;
        loginButton.setOnClickListener(this.loginClick);
        content.addView(loginButton);
        LinearLayout links = new LinearLayout(getActivity());
        LinearLayout.LayoutParams linksParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // With spacing s, the link row sits 2s below the button and is inset 5s on both sides,
        // e.g. s = 30 gives 60 px above and 150 px on each side.
        linksParams.topMargin = spacing * 2;
        int sideMargin = spacing * 5;
        linksParams.rightMargin = sideMargin;
        linksParams.leftMargin = sideMargin;
        links.setLayoutParams(linksParams);
        links.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(links);
        LinearLayout forgetPwdCell = new LinearLayout(getActivity());
        LinearLayout.LayoutParams forgetPwdParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // All three cells are MATCH_PARENT with weight 1, so the horizontal row splits its width
        // into equal thirds. The cells' gravities place the links at the left, the centre and the
        // right.
        forgetPwdParams.weight = 1.0f;
        forgetPwdCell.setLayoutParams(forgetPwdParams);
        forgetPwdCell.setGravity(Gravity.LEFT);
        forgetPwdCell.setOrientation(LinearLayout.HORIZONTAL);
        links.addView(forgetPwdCell);
        // Plain TextViews serve as links; only their click listeners make them act as buttons.
        TextView forgetPwd = new TextView(getContext());
        forgetPwd.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        forgetPwd.setTextColor(OsLocalUtils.findColorIdByName(getActivity(), OsResource.OS_COLOR_TEXTCOLOR));
        forgetPwd.setText(OsLocalUtils.findStringByName(getActivity(), OsResource.StringResorce.UI_FORGET_PWD));
        forgetPwdCell.addView(forgetPwd);
        forgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(Constant.BundleKeys.KEY_BUNDLE_LOGINTYPE, type);
                OSFragmentManager.startFragment(activity, OsLocalUtils.findViewIdByName(getActivity(), OsResource.OS_ID_FRAGMENTID), new OSForgetPwdFragment(), bundle);
            }
        });
        LinearLayout changePwdCell = new LinearLayout(getActivity());
        LinearLayout.LayoutParams changePwdParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        changePwdParams.weight = 1.0f;
        changePwdCell.setLayoutParams(changePwdParams);
        changePwdCell.setGravity(Gravity.CENTER);
        changePwdCell.setOrientation(LinearLayout.HORIZONTAL);
        links.addView(changePwdCell);
        TextView changePwd = new TextView(getContext());
        changePwd.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        changePwd.setTextColor(OsLocalUtils.findColorIdByName(getActivity(), OsResource.OS_COLOR_TEXTCOLOR));
        changePwd.setText(OsLocalUtils.findStringByName(getActivity(), OsResource.StringResorce.UI_CHANGE_PWD));
        changePwdCell.addView(changePwd);
        changePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(Constant.BundleKeys.KEY_BUNDLE_LOGINTYPE, type);
                OSFragmentManager.startFragment(activity, OsLocalUtils.findViewIdByName(getActivity(), OsResource.OS_ID_FRAGMENTID), new OSChangePwdFragment(), bundle);
            }
        });
        LinearLayout registerCell = new LinearLayout(getActivity());
        LinearLayout.LayoutParams registerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        registerParams.weight = 1.0f;
        registerCell.setLayoutParams(registerParams);
        registerCell.setGravity(Gravity.RIGHT);
        registerCell.setOrientation(LinearLayout.HORIZONTAL);
        links.addView(registerCell);
        TextView register = new TextView(getContext());
        register.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        register.setTextColor(OsLocalUtils.findColorIdByName(getActivity(), OsResource.OS_COLOR_TEXTCOLOR));
        register.setText(OsLocalUtils.findStringByName(getActivity(), OsResource.StringResorce.UI_REGISTER));
        registerCell.addView(register);
        register.setOnClickListener(this.registerClick);
        // The stored login type, user name and password are read back from local storage. The
        // fields are touched only when the type equals KEY_PLATFORM_USER, and calling equals on
        // the constant means a null stored type just skips the block.
        String loginType = OsLocalUtils.getLocalValue(getActivity(), Constant.Keys.KEY_LOGINTYPE);
        String savedName = OsLocalUtils.getLocalValue(getActivity(), Constant.Keys.KEY_USERNAME);
        String savedPassword = OsLocalUtils.getLocalValue(getActivity(), Constant.Keys.KEY_PASSWORD);
        if (Constant.Platform.KEY_PLATFORM_USER.equals(loginType)) {
            // Here a field is set only when isTextNoNull returns false for its stored value.
            if (!OsLocalUtils.isTextNoNull(savedName)) {
                this.userName.setTextView(savedName);
            }
            if (!OsLocalUtils.isTextNoNull(savedPassword)) {
                this.password.setTextView(savedPassword);
            }
        }
        return linearLayout;
    }

    @Override
    public void onBackPress() {
        super.onBackPress();
        // Back returns to the entry screen with KEY_QUICKLY_LOGIN set to KEY_QUICKLY_FALSE in its
        // arguments.
        OSFirstFragment firstFragment = new OSFirstFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Constant.Keys.KEY_QUICKLY_LOGIN, Constant.Keys.KEY_QUICKLY_FALSE);
        OSFragmentManager.startFragment(getActivity(), OsLocalUtils.findViewIdByName(getActivity(), OsResource.OS_ID_FRAGMENTID), firstFragment, bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including on return to this fragment, so stored credentials
        // are read again each time rather than cached.
        String loginType = OsLocalUtils.getLocalValue(getActivity(), Constant.Keys.KEY_LOGINTYPE);
        String savedName = OsLocalUtils.getLocalValue(getActivity(), Constant.Keys.KEY_USERNAME);
        String savedPassword = OsLocalUtils.getLocalValue(getActivity(), Constant.Keys.KEY_PASSWORD);
        if (Constant.Platform.KEY_PLATFORM_USER.equals(loginType)) {
            // Here a field is set only when isTextNoNull returns true. Because onResume runs after
            // onCreateView, these values replace whatever the fields held before.
            if (OsLocalUtils.isTextNoNull(savedName)) {
                this.userName.setTextView(savedName);
            }
            if (OsLocalUtils.isTextNoNull(savedPassword)) {
                this.password.setTextView(savedPassword);
            }
        }
    }
}
