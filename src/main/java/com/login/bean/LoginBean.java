package com.login.bean;

import android.app.Activity;
import android.content.Context;

import com.task.bean.BaseBean;
import com.task.util.Constant;
import com.task.util.OsLocalUtils;

/**
 * Account login request: user name and password. saveBean keeps both with loginType "os_user",
 * which the login screen, quick login and the guest check read back.
 */
public class LoginBean extends BaseBean {
	private String userName;
	private String password;

	public LoginBean(Activity activity, String userName, String password) {
		super(activity);
		this.userName = userName;
		this.password = password;
	}

	public String getUserName() {
		return userName;
	}

	public String getPassword() {
		return password;
	}

	@Override
	public void saveBean(Context context) {
		OsLocalUtils.saveLocalValue(context, Constant.Keys.KEY_USERNAME, getUserName());
		OsLocalUtils.saveLocalValue(context, Constant.Keys.KEY_PASSWORD, getPassword());
		OsLocalUtils.saveLocalValue(context, Constant.Keys.KEY_LOGINTYPE, Constant.Platform.KEY_PLATFORM_USER);
	}

}
