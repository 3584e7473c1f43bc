/*
 * Queries a payment result with the bean kept by requestHttp, which must be called before
 * getRequestResult reads that field. The reply body is not parsed: readReadValue reports success
 * with a null value, so callers receive no data from it.
 */
package com.pay.request;

import android.content.Context;

import com.task.bean.BaseBean;
import com.task.http.OsHttpCallback;
import com.task.request.OsBaseLooper;
import com.task.util.Constant;
import com.task.util.OsLocalUtils;
import com.task.util.OsResource;

/**
 * 查询支付结果请求
 */
public class OsPaymentResultLooper extends OsBaseLooper {
    private BaseBean bean;

    public OsPaymentResultLooper(Context context) {
        super(context, OsLocalUtils.findStringByName(context,OsResource.StringResorce.PROGRESS_LODING));
        successCode = Constant.ReturnCode.RETURN_SUCCESS;
    }
    @Override
    public void requestHttp(String url, BaseBean bean, OsHttpCallback mHttpCallback) {
        this.bean = bean;
        requestHttpLooper(url, bean, mHttpCallback);
    }
    @Override
    protected String getRequestResult(String url) {
        // Makes a single attempt, unlike the payment list request, which retries once on an empty
        // reply.
        return request.requestAliPaymentResult(url, bean);
    }

    @Override
    protected void readReadValue(String json, OsHttpCallback mHttpCallback) {
        mHttpCallback.onSuccess(null);
    }
}
