/*
 * Holds a third-party platform name and that platform's user id for a login request. saveBean
 * writes empty strings over the stored username and password and records the platform name as the
 * login type. After a save, local storage therefore holds no account credentials, only the
 * platform.
 */
package com.login.bean;

import android.app.Activity;
import android.content.Context;

import com.task.bean.BaseBean;
import com.task.util.Constant;
import com.task.util.OsLocalUtils;

public class ThirdLoginBean extends BaseBean {
	private String thirdPlatform;
	private String platformId;
	
	
	/**
	 * Leaves both fields null; the setters must fill them before the bean is sent.
	 */
	public ThirdLoginBean() {

	}
	
	public ThirdLoginBean(Activity activity, String thirdPlatform,
			String platformId) {
		super(activity);
		setThirdPlatform(thirdPlatform);
		setPlatformId(platformId);
	}

	public String getThirdPlatform() {
		return thirdPlatform;
	}


	public void setThirdPlatform(String thirdPlatform) {
		this.thirdPlatform = thirdPlatform;
	}


	public String getPlatformId() {
		return platformId;
	}


	public void setPlatformId(String platformId) {
		this.platformId = platformId;
	}


	@Override
	public void saveBean(Context context) {
		// The two blanks are written before the login type, so all three keys end up describing
		// the same third-party login.
		OsLocalUtils.saveLocalValue(context, Constant.Keys.KEY_USERNAME, "");
		OsLocalUtils.saveLocalValue(context, Constant.Keys.KEY_PASSWORD, "");
		OsLocalUtils.saveLocalValue(context, Constant.Keys.KEY_LOGINTYPE,
				getThirdPlatform());
	}
	
	
	
}
