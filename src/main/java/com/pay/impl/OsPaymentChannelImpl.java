/*
 * Callback contract for the outcome of a channel lookup: no usable channel, exactly one, or
 * several.
 */
package com.pay.impl;

import java.util.List;

/**
 * 充值方式接口
 * 
 */
public interface OsPaymentChannelImpl {
	public void loadAll();

	public void loadSignel(String str);

	public void load(List<String> channelStr);
}
