/*
 * Opens the account screens and answers login-state queries. Login and bind each store the
 * caller's listener in the CallBackServer singleton, then open OSMainActivity with a bundle extra
 * that names the mode, login or bind. The listener must be registered before the activity starts.
 * Guest status and bind both read the stored login type, and logout only changes the stored
 * quick-login flag before calling back.
 */
package com.login.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.login.callback.OsBindListener;
import com.login.callback.OsLoginListener;
import com.login.callback.OsLoginOutListener;
import com.login.fragment.view.OSMainActivity;
import com.task.callback.CallBackServer;
import com.task.util.Constant;
import com.task.util.OsLocalUtils;

public class LoginImpl {

    /**
     * 登录流程
     * @param callBack
     */
    public void osUserLogin(Context context,OsLoginListener callBack){
        OsLocalUtils.logPrint("判断登录接口 当前Looper："+Looper.myLooper()+" 主线程:"+Looper.getMainLooper());
        CallBackServer.getInstance().setOnLoginListener(callBack);
        Intent intent=new Intent(context, OSMainActivity.class);
        // FLAG_ACTIVITY_SINGLE_TOP reuses OSMainActivity when it is already on top of the stack,
        // so the mode extra arrives as a new intent instead of in a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Bundle bundle=new Bundle();
        bundle.putString(Constant.BundleKeys.KEY_BUNDLE_LOGINTYPE,Constant.BundleKeys.KEY_LOGIN);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    /**
     * 获取游客状态
     */
    public boolean osIsGuest(Context context){
        // The user is a guest unless the stored login type equals the platform-user value, so
        // having no stored value also counts as guest.
        if(Constant.Platform.KEY_PLATFORM_USER.equals(OsLocalUtils.getLocalValue(context,Constant.Keys.KEY_LOGINTYPE))){
            return false;
        }else{
            return true;
        }
    }


    /**
     * 绑定流程
     * @param callBack
     */
    public void osUserBind(Context context,OsBindListener callBack){
        OsLocalUtils.logPrint("判断登录接口 当前Looper："+Looper.myLooper()+" 主线程:"+Looper.getMainLooper());
        String loginType=OsLocalUtils.getLocalValue(context,Constant.Keys.KEY_LOGINTYPE);
        // Platform-user accounts need no binding: the listener gets unNeedBind, is never
        // registered, and no screen opens.
        if(Constant.Platform.KEY_PLATFORM_USER.equals(loginType)){
            callBack.unNeedBind();
            return;
        }
        CallBackServer.getInstance().setOnBindListener(callBack);
        Intent intent=new Intent(context,OSMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Bundle bundle=new Bundle();
        bundle.putString(Constant.BundleKeys.KEY_BUNDLE_LOGINTYPE,Constant.BundleKeys.KEY_BIND);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 退出登录
     * @param context
     * @param callback
     */
    public void osUserLoginOut(Context context, OsLoginOutListener callback){
        OsLocalUtils.logPrint("判断登录接口 当前Looper："+Looper.myLooper()+" 主线程:"+Looper.getMainLooper());
        //退出登录
        OsLocalUtils.saveLocalValue(context,Constant.Keys.KEY_QUICKLY_LOGIN,Constant.Keys.KEY_QUICKLY_FALSE);
        // Only the quick-login flag is cleared above; an exception thrown by the caller's loginOut
        // is printed and swallowed.
        try{
            callback.loginOut();
        }catch (Exception e){
            e.printStackTrace();
        }

    }


}
