package com.login.bean;

import android.app.Activity;

/**
 * Binds an account to a third-party platform user, e.g. "mac" with the device id. A bound account
 * is a normal account, so saveBean stores as LoginBean does.
 */
public class ThirdBindBean extends RegisterBean {
	private String thirdPlatform;
	private String platformId;

	public ThirdBindBean(Activity activity, String userName, String password,
			String email, String thirdPlatform, String platformId, String idCard) {
		super(activity, userName, password, email, idCard);
		this.thirdPlatform = thirdPlatform;
		this.platformId = platformId;
	}

	public String getThirdPlatform() {
		return thirdPlatform;
	}

	public String getPlatformId() {
		return platformId;
	}

}
