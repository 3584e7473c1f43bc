package com.login.bean;

import android.app.Activity;
import android.content.Context;

import com.task.bean.BaseBean;

/**
 * Password reset request: user name and the account's email; saveBean stores nothing.
 */
public class ResetPwdBean extends BaseBean {
	private String userName;
	private String email;

	public ResetPwdBean(Activity activity, String userName, String email) {
		super(activity);
		this.userName = userName;
		this.email = email;
	}

	public String getUserName() {
		return userName;
	}

	public String getEmail() {
		return email;
	}

	@Override
	public void saveBean(Context context) {
	}

}
