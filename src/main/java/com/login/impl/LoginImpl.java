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
import com.task.util.OsLocalUtils;

/**
 * Starts the login, bind and logout flows and answers whether the current user is a guest.
 */
public class LoginImpl {

    /**
     * 登录流程
     * @param callBack
     */
    public void osUserLogin(Context context,OsLoginListener callBack){
        OsLocalUtils.logPrint("判断登录接口 当前Looper："+Looper.myLooper()+" 主线程:"+Looper.getMainLooper());
        // The listener is registered before the activity starts, because OsResultControl looks it
        // up in CallBackServer when login finishes.
        CallBackServer.getInstance().setOnLoginListener(callBack);
        Intent intent=new Intent(context, OSMainActivity.class);
        // SINGLE_TOP reuses OSMainActivity if it is already on top instead of stacking a second
        // copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Bundle bundle=new Bundle();
        // The "type" extra is "login" here and "bind" in osUserBind.
        bundle.putString("type","login");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    /**
     * 获取游客状态
     */
    public boolean osIsGuest(Context context){
        // Only a stored loginType of exactly "os_user" is not a guest; a missing or other value
        // returns true.
        if("os_user".equals(OsLocalUtils.getSharedPreferences(context,"loginType"))){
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
        String loginType=OsLocalUtils.getSharedPreferences(context,"loginType");
        // An "os_user" login needs no binding: unNeedBind is called, no listener is registered and
        // no activity is started.
        if("os_user".equals(loginType)){
            callBack.unNeedBind();
            return;
        }
        CallBackServer.getInstance().setOnBindListener(callBack);
        Intent intent=new Intent(context,OSMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Bundle bundle=new Bundle();
        bundle.putString("type","bind");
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
        OsLocalUtils.saveSharedPreferences(context,"quickly_login","false");
        // Exceptions from the caller's logout callback are printed, not rethrown.
        try{
            callback.loginOut();
        }catch (Exception e){
            e.printStackTrace();
        }

    }


}
