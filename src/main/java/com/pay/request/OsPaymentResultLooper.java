package com.pay.request;

import android.content.Context;

import com.task.bean.BaseBean;
import com.task.http.OsHttpCallback;
import com.task.request.OsBaseLooper;
import com.task.util.OsLocalUtils;

/**
 * 查询支付结果请求
 */
public class OsPaymentResultLooper extends OsBaseLooper {
    private BaseBean bean;

    public OsPaymentResultLooper(Context context) {
        super(context, OsLocalUtils.findStringByName(context,"progress_loading"));
        successCode = 200;
    }
    @Override
    public void requestHttp(String url, BaseBean bean, OsHttpCallback mHttpCallback) {
        this.bean = bean;
        requestHttpLooper(url, bean, mHttpCallback);
    }
    @Override
    protected String getRequestResult(String url) {
        return request.requestAliPaymentResult(url, bean);
    }

    @Override
    protected void readReadValue(String json, OsHttpCallback mHttpCallback) {
        mHttpCallback.onSuccess(null);
    }
}
