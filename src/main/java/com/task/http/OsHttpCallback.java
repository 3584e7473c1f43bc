/*
 * Receives either a result bean or an error message when a request ends.
 */
package com.task.http;

import com.task.bean.BaseBean;

public abstract class OsHttpCallback {

	public abstract void onSuccess(BaseBean bean);
	
	public abstract void onError(String message);
}
