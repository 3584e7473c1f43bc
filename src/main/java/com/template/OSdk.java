/*
 * Gives the app one shared SDK entry point: getInstant lazily builds a single OsSdk on first call,
 * and callers use its abstract operations for startup, login, the guest check, account binding and
 * payment.
 */
package com.template;

import android.app.Activity;
import android.os.Bundle;

import com.login.callback.OsBindListener;
import com.login.callback.OsLoginListener;
import com.pay.callback.OsPayCallback;

public abstract class OSdk {

    /**
     * Volatile so that a thread seeing a non-null reference in the double-checked lock below also
     * sees a fully built object.
     */
    private static volatile OSdk sdk = null;

    public static OSdk getInstant() {
        if (sdk == null) {
            synchronized (OSdk.class) {
                if (sdk == null) {
                    sdk = new OsSdk();
                }
            }
        }
        return sdk;
    }

    public abstract void onCreate(Activity context, Bundle savedInstanceState);

    public abstract void login(Activity context, OsLoginListener onLoginListener);

    public abstract boolean isGuest(Activity context);

    public abstract void showBindingView(Activity context, OsBindListener listener);

    public abstract void payWithProductId(Activity context, String userId, String serverCode, String roleId, String roleName, String cpOrderId, String through, String remark, OsPayCallback callback);
}
