/*
 * Builds a change-password screen entirely in code: a title bar, then a scrolling column with a
 * user name field, an old and a new password field and a submit button. Every size comes from the
 * screen dimensions stored in onAttach, so onAttach must run before init builds the views. Submit
 * runs the OSUserCheck rules and only then hands the three values to onChangePwd from the base
 * class. Back returns to OSLoginFragment in the shared fragment container.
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

import com.login.fragment.OSFragmentManager;
import com.login.fragment.base.OSBaseFragment;
import com.login.fragment.base.OSUserCheck;
import com.login.view.OSEditText;
import com.login.view.OSLogoTitle;
import com.login.view.OSTextView;
import com.login.view.size.OsFloat;
import com.task.util.OSViewConstant;
import com.task.util.OsLocalUtils;
import com.task.util.OsResource;

public class OSChangePwdFragment extends OSBaseFragment {
    OSEditText newPassword;
    private int height;
    OSEditText name;
    OSEditText oldPassword;
    private int width;
    /**
     * Checks run in a fixed order and stop at the first failure: network, then user name, then the
     * old password, then the new one. Both passwords go through the same login password rule, and
     * onChangePwd is called only when all four pass.
     */
    private View.OnClickListener changeClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (OSUserCheck.isNetWorkCheck(getActivity()) && OSUserCheck.isUserNameByLoginCheck(getActivity(), name.getTextView())) {
                if (OSUserCheck.isPasswordByLoginCheck(getActivity(), oldPassword.getTextView())) {
                    if (OSUserCheck.isPasswordByLoginCheck(getActivity(), newPassword.getTextView())) {
                        onChangePwd(name.getTextView(), oldPassword.getTextView(), newPassword.getTextView());
                    }
                }
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Width is the full screen width. Height is 85% of the screen height, multiplied before
        // dividing so integer division truncates only once, e.g. 1920 * 85 / 100 = 1632.
        int[] screen = OSViewConstant.getSreen(getActivity());
        this.width = screen[0];
        this.height = (screen[1] * 85) / 100;
    }

    public View init() {
        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(this.width, this.height));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundResource(getActivity().getResources().getIdentifier(OsResource.OS_DRAWABLE_LINEAR, "drawable", getActivity().getPackageName()));
        OSLogoTitle title = new OSLogoTitle(getActivity(), this.width);
        title.init(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPress();
            }
        }, null);
        linearLayout.addView(title);
        // The vertical gap between widgets is a fifth of the title's height, e.g. 30 px for a 150
        // px title.
        int spacing = title.getHeightByOs() / 5;
        ScrollView scrollView = new ScrollView(getActivity());
        // The scroll area gets what remains after one and a half title heights, e.g. 1632 - 150 *
        // 3 / 2 = 1407 for a 150 px title. Content taller than that scrolls.
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(this.width, this.height - ((title.getHeightByOs() * 3) / 2)));
        scrollView.setFadingEdgeLength(0);
        linearLayout.addView(scrollView);
        LinearLayout content = new LinearLayout(getActivity());
        content.setLayoutParams(new LinearLayout.LayoutParams(this.width, LinearLayout.LayoutParams.WRAP_CONTENT));
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        scrollView.addView(content);
        this.name = new OSEditText(getActivity(), (int) (this.width * OsFloat.widgetWidthOfBGwidth));
        this.name.init(OsFloat.editHeightOfWidth, null, OsResource.OS_DRAWABLE_BTN_CLOSE_UP, OsResource.OS_DRAWABLE_BTN_CLOSE_DOWN);
        this.name.setBackgroundByOs(null);
        this.name.setHint(OsLocalUtils.findStringByName(getActivity(), OsResource.StringResorce.HINT_USERNAME));
        content.addView(this.name);
        this.oldPassword = new OSEditText(getActivity(), (int) (this.width * OsFloat.widgetWidthOfBGwidth));
        // init returns the field's layout params, so the gap is set as the top margin of each
        // field after the first.
        this.oldPassword.init(OsFloat.editHeightOfWidth, null, OsResource.OS_DRAWABLE_BTN_CLOSE_UP, OsResource.OS_DRAWABLE_BTN_CLOSE_DOWN).topMargin = spacing;
        this.oldPassword.setBackgroundByOs(null);
        this.oldPassword.setHint(OsLocalUtils.findStringByName(getActivity(), OsResource.StringResorce.HINT_PASSWORDOLD));
        this.oldPassword.isPassword();
        content.addView(this.oldPassword);
        this.newPassword = new OSEditText(getActivity(), (int) (this.width * OsFloat.widgetWidthOfBGwidth));
        this.newPassword.init(OsFloat.editHeightOfWidth, null, OsResource.OS_DRAWABLE_BTN_CLOSE_UP, OsResource.OS_DRAWABLE_BTN_CLOSE_DOWN).topMargin = spacing;
        this.newPassword.setBackgroundByOs(null);
        this.newPassword.setHint(OsLocalUtils.findStringByName(getActivity(), OsResource.StringResorce.HINT_PASSWORD));
        this.newPassword.isPassword();
        // The last field is flagged with setDismissSoftInfo(true) and is also handed to the base
        // class as dismissView.
        this.newPassword.setDismissSoftInfo(true);
        content.addView(this.newPassword);
        this.dismissView = this.newPassword;
        OSTextView submit = new OSTextView(getActivity(), (int) (this.width * OsFloat.widgetWidthOfBGwidth));
        submit.setOsBtn(OsLocalUtils.findStringByName(getActivity(), OsResource.StringResorce.UI_SUBMIT_BTNTEXT), OsLocalUtils.findDrawableIdByName(getActivity(), OsResource.OS_UI_COMMONBTN_WHITE)).topMargin = spacing;
        submit.setOnClickListener(this.changeClick);
        content.addView(submit);
        return linearLayout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return init();
    }

    @Override
    public void onBackPress() {
        // After the base back handling, the login screen replaces this one in the container whose
        // id is looked up by resource name.
        super.onBackPress();
        OSFragmentManager.startFragment(getActivity(), OsLocalUtils.findViewIdByName(getActivity(), OsResource.OS_ID_FRAGMENTID), new OSLoginFragment());
    }
}
