/*
 * A BaseBean subclass that must be built from an Activity, because the no-argument constructor is
 * private.
 */
package com.pay.bean;

import android.app.Activity;
import android.content.Context;

import com.task.bean.BaseBean;

public class PayChannelListBean extends BaseBean {
	
	@SuppressWarnings("unused")
	private PayChannelListBean() {}

	public PayChannelListBean(Activity activity) {
		super(activity);

		
	}

	@Override
	public void saveBean(Context context) {

	}

}
