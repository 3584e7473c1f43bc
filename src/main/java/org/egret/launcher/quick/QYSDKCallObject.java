/*
 * Bridges the game script and the shared SDK: the constructor registers four named interfaces on
 * the launcher, and each one calls the SDK and replies through a named script callback. Login
 * stores the returned user id, and pay requires it; until a login finishes, pay only shows a
 * toast. Replies are plain strings: JSON for login, "success" or "failed" for binding and payment,
 * and a Boolean's text for the guest check.
 */
package org.egret.launcher.quick;

import android.app.Activity;
import android.widget.Toast;

import com.login.callback.OsBindListener;
import com.login.callback.OsLoginListener;
import com.pay.callback.OsPayCallback;
import com.task.bean.LoginParameters;
import com.template.OSdk;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.egret.launcher.egret_android_launcher.NativeLauncher;
import org.egret.runtime.launcherInterface.INativePlayer;

public class QYSDKCallObject {
    Activity activity;
    NativeLauncher launcher;
    /**
     * Starts at "0", which pay treats as not logged in; a null from the login result counts the
     * same.
     */
    private String userId = "0";
    public QYSDKCallObject(final Activity activity, final NativeLauncher launcher) {
        this.activity = activity;
        this.launcher = launcher;

        launcher.setExternalInterface("login", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String s) {
                login();
            }
        });

        launcher.setExternalInterface("showBindingView", new INativePlayer.INativeInterface() {

            @Override
            public void callback(String s) {
                showBindingView();
            }
        });

        launcher.setExternalInterface("isGuestt", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String s) {
                // Answers at once on the reply name shown, sending "true" or "false".
                launcher.callExternalInterface("getChannelIdQGCallBack", isGuest().toString());
            }
        });

        launcher.setExternalInterface("pay", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String s) {
                if(userId==null||userId.equals("0")){
                    Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
                }else {
                    try {
                        // An encoding failure is only printed, so the script gets no payQGCallBack
                        // in that case.
                        payWithProductId(s);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void login() {
        OSdk.getInstant().login(activity, new OsLoginListener() {
            @Override
            public void onFinishLoginProcess(LoginParameters p) {
                // Stored before the reply, so a pay request the script sends after seeing the
                // login result finds the id.
                userId = p.getUserId();
                launcher.callExternalInterface("loginQGCallBack", createLoginJson(p.getCode(),userId));
            }
        });
    }

    private void showBindingView() {
        OSdk.getInstant().showBindingView(activity, new OsBindListener() {
            @Override
            public void bindSuccess() {
                launcher.callExternalInterface("bindingQGCallBack", "success");

            }

            @Override
            public void bindCancel() {
                // Cancel and unNeedBind both report "failed", so the script cannot tell them
                // apart.
                launcher.callExternalInterface("bindingQGCallBack", "failed");

            }

            @Override
            public void unNeedBind() {
                launcher.callExternalInterface("bindingQGCallBack", "failed");
            }
        });
    }

    private Boolean isGuest() {
       return OSdk.getInstant().isGuest(activity);
    }

    private void payWithProductId(String payParams) throws UnsupportedEncodingException {
        PayParamsBean payParamsBean = GsonUtil.GsonToBean(payParams, PayParamsBean.class);
        String cpOrderId = payParamsBean.getCpOrderId();

        // Product id 3 gives <gameCode>_3, which is passed on as the through argument.
        String subject = activity.getString(R.string.gameCode)+"_"+payParamsBean.getCpProductID();

        String body = "remark";
        String roleId = String.valueOf(payParamsBean.getCpRoleId());
        String roleName = URLEncoder.encode(payParamsBean.getCpRoleName(),"utf-8");
        // The server code and the body are fixed strings, not taken from the request.
        String serverCode = "server01";

        OSdk.getInstant().payWithProductId(activity, userId, serverCode, roleId, roleName, cpOrderId, subject, body, new OsPayCallback() {
            @Override
            public void payFinish(boolean b) {
                launcher.callExternalInterface("payQGCallBack", b? "success": "failed");
            }

            @Override
            public void cancel() {
                // A cancelled payment is a failed one for the game.
                launcher.callExternalInterface("payQGCallBack", "failed");
            }
        });
    }


    /**
     * Builds the JSON by concatenation: code 1 and user id 42 give
     * {"code":"1","channel":"Android","result":{"userid":"42"}}, with the code sent as a string.
     */
    private String createLoginJson(int code,String userId) {
        return "{\"code\":\""+code+"\",\"channel\":\"Android\",\"result\":{\"userid\":\""+userId+"\"}}";
    }


}
