/*
 * Callback contract with a single method fired on logout.
 */
package com.login.callback;

import com.task.callback.CallbackImpl;

public interface OsLoginOutListener extends CallbackImpl{
	/**
	 * 退出登录
	 */
	public void loginOut();
}
