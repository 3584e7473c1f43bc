/*
 * Callbacks for a cancelled payment and for its end, with a boolean result.
 */
package com.pay.callback;

import com.task.callback.CallbackImpl;

public interface OsPayCallback extends CallbackImpl {
	/**
	 * 取消支付调用
	 */
	void cancel();
	
	/**
	 * 支付结束时调用
	 */
	void payFinish(boolean paybool);
	
}
