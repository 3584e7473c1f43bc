package com.pay.callback;

import com.task.callback.CallbackImpl;

public interface OsPayViewClose extends CallbackImpl {
	/**
	 * 支付界面关闭时调用
	 */
	void viewClose(boolean xx);

}
