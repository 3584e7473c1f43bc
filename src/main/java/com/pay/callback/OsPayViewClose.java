package com.pay.callback;

import com.task.callback.CallbackImpl;

public interface OsPayViewClose extends CallbackImpl {
	/**
	 * 支付界面关闭时调用
	 * @param shown 支付界面曾打开: true 查询订单, false 视为取消
	 */
	void viewClose(boolean shown);

}
