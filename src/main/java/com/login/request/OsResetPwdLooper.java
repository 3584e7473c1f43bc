/*
 * Sends a reset-password request from a ResetPwdBean, held in a field for getRequestResult.
 * readReadValue does not parse the reply and reports success with the request bean whenever it is
 * reached.
 */
package com.login.request;

import android.content.Context;

import com.login.bean.ResetPwdBean;
import com.task.bean.BaseBean;
import com.task.http.OsHttpCallback;
import com.task.request.OsBaseLooper;
import com.task.util.OsLocalUtils;
import com.task.util.OsResource;

/**
 * 重置密码
 */
public class OsResetPwdLooper extends OsBaseLooper {

    private BaseBean bean;

    public OsResetPwdLooper(Context context) {
        super(context, OsLocalUtils.findStringByName(context,OsResource.StringResorce.PROGRESS_LODING));
    }

    @Override
    public void requestHttp(String url, BaseBean bean, OsHttpCallback callback) {
        this.bean=bean;
        // Other bean types skip the request and get onError with an empty message.
        if(bean instanceof ResetPwdBean){
            requestHttpLooper(url,bean,callback);
        }else{
            callback.onError("");
        }
    }

    @Override
    protected String getRequestResult(String url) {
        return request.requestResetPwd(url,bean);
    }

    @Override
    protected void readReadValue(String result, OsHttpCallback callback) {
        if(callback!=null){
            callback.onSuccess(bean);
        }
    }
}
