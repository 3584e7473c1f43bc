/*
 * Callback contract invoked once the login process ends, handing over the login parameters.
 */
package com.login.callback;

import com.task.bean.LoginParameters;
import com.task.callback.CallbackImpl;

public interface OsLoginListener extends CallbackImpl{
	
	public void onFinishLoginProcess(LoginParameters loginParameters);
	
}
