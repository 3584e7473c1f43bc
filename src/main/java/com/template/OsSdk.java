/*
 * Implements the shared SDK by forwarding each call to one of three helper objects created with
 * the instance. Startup runs ads and payment setup, login and binding go to the login helper, and
 * purchases go to the payment helper. Every call except isGuest is posted to the activity's UI
 * thread, so those methods may return before the work runs, and results come back only through the
 * listeners.
 */
package com.template;

import android.app.Activity;
import android.os.Bundle;

import com.ads.impl.AdsImpl;
import com.login.callback.OsBindListener;
import com.login.callback.OsLoginListener;
import com.login.impl.LoginImpl;
import com.pay.callback.OsPayCallback;
import com.pay.impl.PayImpl;

class OsSdk extends OSdk {
    AdsImpl ads = new AdsImpl();
    PayImpl pay = new PayImpl();
    LoginImpl login = new LoginImpl();

    @Override
    public void onCreate(final Activity context, Bundle savedInstanceState) {
        // Activation and the payment channel run in one UI-thread task, so activation always
        // starts first.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ads.osActiveation(context);
                pay.osPaymentChannel(context);
            }
        });
    }

    @Override
    public void login(final Activity context, final OsLoginListener onLoginListener) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                login.osUserLogin(context, onLoginListener);//调用登录
            }
        });
    }

    @Override
    public boolean isGuest(Activity context) {
        // Runs on the caller's thread, so the answer can be returned directly.
        return login.osIsGuest(context);
    }

    @Override
    public void showBindingView(final Activity context,final OsBindListener listener) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                login.osUserBind(context,listener);
            }
        });
    }

    @Override
    public void payWithProductId(final Activity context, final String userId, final String serverCode, final String roleId, final  String roleName, final String cpOrderId, final String through, final String remark, final OsPayCallback callback) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pay.osPayment(context, userId, serverCode, roleId, roleName, cpOrderId, through, remark, callback);//调用支付
            }
        });
    }
}
