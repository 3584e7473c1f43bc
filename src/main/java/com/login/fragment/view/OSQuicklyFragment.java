/*
 * Shows a welcome line with a three-second countdown and a change-account button, then logs in
 * automatically in guest mode or with the saved name and password unless the user acts first. init
 * starts a background thread that posts countdown messages to the handler. The handler updates the
 * text, switches to OSLoginFragment on a button press, and on the final message runs quicklyLogin
 * or falls back to OSFirstFragment. The tag on tv, "true" or "false", is the shared flag that a
 * button press or onDestroy uses to cancel the pending auto-login. Login errors also lead to
 * OSLoginFragment, and back reports a back code to the login listener and finishes the activity.
 */
package com.login.fragment.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.login.callback.OsLoginListener;
import com.login.fragment.OSFragmentManager;
import com.login.fragment.base.OSBaseFragment;
import com.task.bean.LoginParameters;
import com.task.callback.CallBackServer;
import com.task.util.Constant;
import com.task.util.OSViewConstant;
import com.task.util.OsLocalUtils;
import com.task.util.OsResource;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 类描述：快捷登陆
 */
public class OSQuicklyFragment extends OSBaseFragment {

    /**
     * Starts at 0. The getAndSet(1) in run lets only the first thread started by this instance
     * count down, so a thread started by a later view recreation exits at once.
     */
    private AtomicInteger count = new AtomicInteger();
    private int width;
    private int height;
    private boolean isGuest = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        int[] screen = OSViewConstant.getSreen(activity);
        width = screen[0];
        // The panel takes the full screen width and one third of its height, for example 640 px on
        // a 1920 px tall screen.
        height = screen[1] / 3;

        // True when the stored login type equals the MAC platform key. It selects the guest name
        // for the welcome text and guest login in quicklyLogin.
        isGuest = Constant.Platform.KEY_PLATFORM_MAC.equals(OsLocalUtils.getLocalValue(getActivity(), Constant.Keys.KEY_LOGINTYPE));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return init();
    }

    public View init() {
        // Returns no view when the fragment is not attached to an activity.
        if (getActivity() == null) {
            return null;
        }

        LinearLayout linear = new LinearLayout(getActivity());
        linear.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        linear.setBackgroundResource(getActivity().getResources().getIdentifier(OsResource.OS_DRAWABLE_LINEAR, "drawable", getActivity()
                .getPackageName()));
        linear.setGravity(Gravity.CENTER);
        linear.setOrientation(LinearLayout.VERTICAL);
        int parentR = OsLocalUtils.getDpToPx(getActivity(), 8);
        // Padding is 8 dp on the sides and half of that, by integer division, at top and bottom.
        // For example, 16 px becomes 8 px.
        int parentUD = parentR / 2;
        linear.setPadding(parentR, parentUD, parentR, parentUD);

        tv = new TextView(getActivity());
        // "true" means the auto-login is still pending. The handler's countdown and login steps
        // act only while the tag holds this value.
        tv.setTag("true");
        tv.setMaxLines(2);
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tv.setTextColor(Color.BLACK);

        linear.addView(tv);
        TextView tvn = new TextView(getActivity());
        // A 1 px wide spacer, one text line high, between the welcome text and the button.
        tvn.setLayoutParams(new LinearLayout.LayoutParams(1, getTextViewHeight()));

        linear.addView(tvn);

        Button bt = new Button(getActivity());
        // The button is two text lines high.
        bt.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, getTextViewHeight() * 2));
        bt.setBackgroundResource(getActivity().getResources().getIdentifier(OsResource.OS_DRAWABLE_BUTTON, "drawable", getActivity().getPackageName()));
        bt.setTextColor(Color.BLACK);
        bt.setGravity(Gravity.CENTER);
        bt.setText(OsLocalUtils.findStringByName(getActivity(), OsResource.StringResorce.UI_CHANGE_ACCOUNT));
        bt.setOnClickListener(click);
        linear.addView(bt);
        // A new thread starts on every init. The count field keeps the countdown to one run per
        // fragment instance.
        Thread thread = new Thread(run);
        thread.start();
        return linear;
    }

    private Runnable run = new Runnable() {

        @Override
        public void run() {
            if (count.getAndSet(1) == 0) {
                // Posts arg1 = 3, 2 and 1 one second apart. After the third sleep it posts arg1 =
                // 0 and then a what = 3 message, so auto-login is attempted about three seconds
                // after the view is built.
                for (int i = 3; i > 0; i--) {
                    if (handler != null) {
                        Message msg = new Message();
                        msg.what = 1;
                        msg.arg1 = i;
                        handler.sendMessage(msg);
                    }

                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (handler != null) {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.arg1 = 0;
                    handler.sendMessage(msg);

                    Message msg1 = new Message();
                    msg1.what = 3;
                    handler.sendMessage(msg1);

                }
            }
        }
    };

    TextView tv;

    private View.OnClickListener click = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The click is routed through the handler as what = 2, like the thread's messages.
            Message msgC = handler.obtainMessage();
            msgC.what = 2;
            handler.sendMessage(msgC);
        }
    };

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // On a button press the tag becomes "false", so the countdown stops updating and the
            // later what = 3 message does not log in. The user is then taken to the manual login
            // fragment.
            if (msg.what == 2) {
                if (tv != null) {
                    // 取消自动登陆
                    tv.setTag("false");
                }
                //手动操作,登陆
                OSLoginFragment fragment = new OSLoginFragment();
                int layoutId = OsLocalUtils.findViewIdByName(getActivity(), OsResource.OS_ID_FRAGMENTID);
                OSFragmentManager.startFragment(getActivity(), layoutId, fragment, null);
            } else if (msg.what == 1) {
                if (tv != null) {
                    try {
                        // Text updates happen only while auto-login is pending, so the countdown
                        // freezes once it is cancelled.
                        if (("true").equals(tv.getTag().toString())) {
                            String userName = "";
                            if (isGuest) {
                                userName = OsLocalUtils.findStringByName(getActivity(), OsResource.StringResorce.UI_ACCOUNT_GUEST);
                            } else {
                                userName = OsLocalUtils.getLocalValue(getActivity(), Constant.Keys.KEY_USERNAME);
                            }
                            // A name that isEmpty reports as empty is replaced by "" so the
                            // welcome text never shows a missing value.
                            if (OsLocalUtils.isEmpty(userName)) {
                                userName = "";
                            }
                            int time = msg.arg1;

                            String str = OsLocalUtils.findStringByName(getActivity(), OsResource.StringResorce.UI_ACCOUNT_WELCOM);

                            // The welcome resource is a format string filled with the name. For
                            // arg1 3 the text ends in " (3s)", and for 0 it is shown without a
                            // suffix.
                            str = String.format(str, userName);

                            if (time > 0) {
                                str += " (" + msg.arg1 + "s)";
                                tv.setText(str);
                            } else {
                                tv.setText(str);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (msg.what == 3) {
                if (tv != null) {
                    // Auto-login runs only if nothing set the tag to "false". If quicklyLogin
                    // finds nothing saved, OSFirstFragment is shown instead. When the tag is
                    // "false", it is reset to "true", which consumes the cancellation.
                    if (("true").equals(tv.getTag().toString())) {
                        //3秒后没有手动操作（即tv.getTag()为true）
                        if (!quicklyLogin()) {
                            //没有保存的登录信息
                            OSFirstFragment fragment = new OSFirstFragment();
                            int layoutId = OsLocalUtils.findViewIdByName(getActivity(), OsResource.OS_ID_FRAGMENTID);
                            OSFragmentManager.startFragment(getActivity(), layoutId, fragment, null);
                        }
                    } else {
                        tv.setTag("true");
                    }
                }
            }
        }
    };

    /**
     * 使用保存的账号快捷登录
     * @return 没有保存的账号或密码时返回false
     */
    public boolean quicklyLogin() {

        //游客登录
        if (isGuest) {
            // Guest mode needs no saved credentials, so it always reports that a login was
            // started.
            onMacLogin();
            return true;
        }
        // 查询保存的账号密码
        String name = OsLocalUtils.getLocalValue(getActivity(), Constant.Keys.KEY_USERNAME);
        String psw = OsLocalUtils.getLocalValue(getActivity(), Constant.Keys.KEY_PASSWORD);
            /*
			 * 表示成功查询到用户的登入信息,执行登入
			 * */
        if (name != null && !name.equals("") && psw != null && !psw.equals("")) {
        	onLogin(name, psw);
            return true;
        }

        return false;
    }

    @Override
    public void onLoginError(String message) {
        // When a login started here fails, the user is sent to the manual login fragment.
        super.onLoginError(message);
        OSLoginFragment fragment = new OSLoginFragment();
        int layoutId = OsLocalUtils.findViewIdByName(getActivity(), OsResource.OS_ID_FRAGMENTID);
        OSFragmentManager.startFragment(getActivity(), layoutId, fragment, null);
    }

    @Override
    public void onMacLoginError(String message) {
        // A failed guest login leads to the same manual login fragment.
        super.onMacLoginError(message);
        OSLoginFragment fragment = new OSLoginFragment();
        int layoutId = OsLocalUtils.findViewIdByName(getActivity(), OsResource.OS_ID_FRAGMENTID);
        OSFragmentManager.startFragment(getActivity(), layoutId, fragment, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The thread keeps posting after the fragment is gone. The "false" tag makes those
        // messages skip both the text update and the login.
        if (tv != null) {
            // 页面关闭后取消自动登陆
            tv.setTag("false");
        }
    }

    @Override
    public void onBackPress() {
        // LOGIN_BACK is reported only if a login listener is registered, but the activity is
        // finished either way.
        super.onBackPress();
        OsLoginListener listener = CallBackServer.getInstance().getOnLoginListener();
        if (null != listener) {
            LoginParameters lp = new LoginParameters();
            lp.setCode(Constant.ReturnCode.LOGIN_BACK);
            listener.onFinishLoginProcess(lp);
        }

        getActivity().finish();
    }

    private int getTextViewHeight() {
        TextView tv = new TextView(getActivity());
        Paint p = tv.getPaint();
        Paint.FontMetrics fm = p.getFontMetrics();
        // top is negative, so descent - top is the height of one line of default text. Example:
        // top -30.5 and descent 7.2 give 37.7, rounded up to 38, plus 2 gives 40 px.
        double textHeight = fm.descent - fm.top;
        return (int) Math.ceil(textHeight) + 2;
    }
}
