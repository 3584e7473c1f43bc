/*
 * Sends a third-party login request from a ThirdLoginBean and, when the reply has a numeric
 * userid, saves the user and announces the finished login. The bean is kept in a field because
 * getRequestResult receives only the URL. readReadValue builds LoginParameters from the reply and
 * passes them to control.
 */
package com.login.request;

import android.content.Context;

import com.login.bean.ThirdLoginBean;
import com.task.bean.BaseBean;
import com.task.bean.LoginParameters;
import com.task.http.OsHttpCallback;
import com.task.request.OsBaseLooper;
import com.task.util.Constant;
import com.task.util.OsLocalUtils;

import com.task.util.OsResource;
import org.json.JSONException;
import org.json.JSONObject;

public class OsMacLoginLooper extends OsBaseLooper {

    private BaseBean bean;

    public OsMacLoginLooper(Context context) {
        super(context, OsLocalUtils.findStringByName(context,OsResource.StringResorce.PROGRESS_LODING));
    }


    @Override
    public void requestHttp(String url, BaseBean bean, OsHttpCallback callback) {
        this.bean=bean;
        // Other bean types skip the request and get onError("").
        if(bean instanceof ThirdLoginBean){
            requestHttpLooper(url,bean,callback);
        }else{
            callback.onError("");
        }
    }


    @Override
    protected String getRequestResult(String url) {
        return request.requestThirdLoginPwd(url, bean);
    }

    @Override
    protected void readReadValue(String result,OsHttpCallback callback) {
        OsLocalUtils.logPrint(result);
        int userId=0;
        try {
            JSONObject jsonObject=new JSONObject(result);
            // A missing or non-numeric "userid" ends here: nothing is saved and the callback gets
            // onError(""), as for any unreadable reply.
            userId=jsonObject.getInt("userid");
        } catch (JSONException e) {
            e.printStackTrace();
            if(callback!=null){
                callback.onError("");
            }
            return;
        }
        LoginParameters loginParameters=new LoginParameters();
        // Example: a reply of {"userid":7} yields user id "7" and the success code; no other reply
        // field is kept.
        loginParameters.setUserId(""+userId);
        loginParameters.setCode(Constant.ReturnCode.RETURN_SUCCESS);
        // The user is stored before loginFinish posts to the login listener, so the saved user is
        // in place when the listener runs; the callback receives the request bean, not the reply.
        control.saveLoginParamter(loginParameters);
        control.loginFinish(loginParameters);
        if(callback!=null){
            callback.onSuccess(bean);
        }
    }
}
