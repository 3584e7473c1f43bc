package com.login.bean;

import android.app.Activity;
import android.content.Context;

import com.task.util.Constant;
import com.task.util.OsLocalUtils;

/**
 * Password change request. saveBean keeps the user name and the new password, so the login screen
 * and quick login use them; the login type is left as it is.
 */
public class ChangePwdBean extends LoginBean {
	private String oldPassword;

	public ChangePwdBean(Activity activity, String userName, String oldPassword,
			String password) {
		super(activity, userName, password);
		this.oldPassword = oldPassword;
	}

	public String getOldPassword() {
		return oldPassword;
	}

	@Override
	public void saveBean(Context context) {
		OsLocalUtils.saveLocalValue(context, Constant.Keys.KEY_USERNAME, getUserName());
		OsLocalUtils.saveLocalValue(context, Constant.Keys.KEY_PASSWORD, getPassword());
	}

}
