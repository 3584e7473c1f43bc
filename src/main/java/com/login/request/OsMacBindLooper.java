/*
 * Sends a third-party bind request from a ThirdBindBean, kept in a field for getRequestResult. Any
 * reply that reaches readReadValue is treated as success without being parsed: control.bindFinish
 * notifies the bind listener, then the callback gets the request bean.
 */
package com.login.request;

import android.content.Context;

import com.login.bean.ThirdBindBean;
import com.task.bean.BaseBean;
import com.task.http.OsHttpCallback;
import com.task.request.OsBaseLooper;
import com.task.util.OsLocalUtils;
import com.task.util.OsResource;

public class OsMacBindLooper extends OsBaseLooper {

    private BaseBean bean;

    public OsMacBindLooper(Context context) {
        super(context, OsLocalUtils.findStringByName(context,OsResource.StringResorce.PROGRESS_LODING));
    }


    @Override
    public void requestHttp(String url, BaseBean bean, OsHttpCallback callback) {
        this.bean=bean;
        // Other bean types never reach the network and get onError("").
        if(bean instanceof ThirdBindBean){
            requestHttpLooper(url,bean,callback);
        }else{
            callback.onError("");
        }
    }

    @Override
    protected String getRequestResult(String url) {
        return request.requestThirdBind(url,bean);
    }

    @Override
    protected void readReadValue(String result, OsHttpCallback callback) {
        control.bindFinish();
        if(callback!=null){
            callback.onSuccess(bean);
        }
    }

}
