/*
 * Request bean for the activation call; it passes the activity to the base bean constructor, and
 * its saveBean stores nothing.
 */
package com.ads.bean;

import android.app.Activity;
import android.content.Context;

import com.task.bean.BaseBean;

public class ActivationBean extends BaseBean {

	private ActivationBean() {

	}

	public ActivationBean(Activity activity) {
		super(activity);

	}

	@Override
	public void saveBean(Context context) {
	}

}
