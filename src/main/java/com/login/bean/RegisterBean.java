package com.login.bean;

import android.app.Activity;

/**
 * Registration request. Registering logs the user in, so saveBean stores as LoginBean does.
 */
public class RegisterBean extends LoginBean {
	private String email;
	private String idCard;

	public RegisterBean(Activity activity, String userName, String password,
			String email, String idCard) {
		super(activity, userName, password);
		this.email = email;
		this.idCard = idCard;
	}

	public String getEmail() {
		return email;
	}

	public String getIdCard() {
		return idCard;
	}

}
