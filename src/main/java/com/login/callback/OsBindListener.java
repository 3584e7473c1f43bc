/*
 * Callback contract for the outcome of binding an account: success, cancellation or no binding
 * needed.
 */
package com.login.callback;

import com.task.callback.CallbackImpl;

public interface OsBindListener extends CallbackImpl{
	/**
	 * 绑定账号成功
	 */
	public void bindSuccess();
	/**
	 * 取消绑定账号
	 */
	public void bindCancel();
	/**
	 * 无需绑定
	 */
	public void unNeedBind();
}
