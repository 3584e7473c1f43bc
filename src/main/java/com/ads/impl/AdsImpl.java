/*
 * Sends the activation request by building a looper and an activation bean from the same activity
 * and resolving the activation URL from the constants. It passes a null callback, so the caller
 * learns nothing of the outcome.
 */
package com.ads.impl;

import android.app.Activity;

import com.ads.bean.ActivationBean;
import com.ads.request.OsActivationLooper;
import com.task.util.Constant;

public class AdsImpl  {

	public void osActiveation(Activity activity) {
		OsActivationLooper activationLooper = new OsActivationLooper(activity);
		ActivationBean activationBean = new ActivationBean(activity);
		activationLooper.requestHttp(Constant.URL.getRequestUrlByType(activity, Constant.URL.KEY_INTERFACE_ACTIVATION),
				activationBean, null);
	}

}
