/*
 * Sends the activation request through the base looper. requestHttp stores the bean in a field
 * before starting the loop, so getRequestResult, which receives only the URL, can send it.
 * readReadValue logs success and calls back with a null bean only when a callback was given.
 */
package com.ads.request;

import android.content.Context;

import com.task.bean.BaseBean;
import com.task.http.OsHttpCallback;
import com.task.request.OsBaseLooper;
import com.task.util.OsLocalUtils;

public class OsActivationLooper extends OsBaseLooper {
	private BaseBean bean = null;

	public OsActivationLooper(Context context) {
		super(context, null);
	}


	@Override
	public void requestHttp(String url, BaseBean bean, OsHttpCallback callback) {
		this.bean = bean;
		requestHttpLooper(url, bean, callback);
	}

	@Override
	protected String getRequestResult(String url) {
		return request.requestActivetion(url, bean);
	}

	@Override
	protected void readReadValue(String decryptResult, OsHttpCallback callback) {
		OsLocalUtils.logPrint("激活成功");
			if(callback != null){
				callback.onSuccess(null);
			}

	}


}
