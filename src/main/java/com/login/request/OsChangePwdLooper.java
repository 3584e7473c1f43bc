/*
 * Sends a change-password request built from a ChangePwdBean, which is held in a field for
 * getRequestResult. Any reply that reaches readReadValue counts as success and is not parsed.
 */
package com.login.request;

import android.content.Context;

import com.login.bean.ChangePwdBean;
import com.task.bean.BaseBean;
import com.task.http.OsHttpCallback;
import com.task.request.OsBaseLooper;
import com.task.util.OsLocalUtils;
import com.task.util.OsResource;

/**
 * 修改密码
 */
public class OsChangePwdLooper extends OsBaseLooper {

    private BaseBean bean;

    public OsChangePwdLooper(Context context) {
        super(context, OsLocalUtils.findStringByName(context,OsResource.StringResorce.PROGRESS_LODING));
    }


    @Override
    public void requestHttp(String url, BaseBean bean, OsHttpCallback callback) {
        // A bean that is not a ChangePwdBean skips the request and reports onError with an empty
        // message.
        this.bean=bean;
        if(bean instanceof ChangePwdBean){
            requestHttpLooper(url,bean,callback);
        }else{
            callback.onError("");
        }
    }

    @Override
    protected String getRequestResult(String url) {
        return request.requestChangePwd(url,bean);
    }

    @Override
    protected void readReadValue(String result, OsHttpCallback callback) {
        if(callback!=null){
            callback.onSuccess(bean);
        }
    }


}
