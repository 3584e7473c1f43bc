/*
 * Holds the data for one payment request. The constructor fixes who pays, on which server and
 * role, and for which order. ordertype and payCode stay null until their setters are called later,
 * once a channel has been picked. No other code runs here.
 */
package com.pay.bean;

import android.app.Activity;
import android.content.Context;

import com.task.bean.BaseBean;

/**
 * One payment: who pays for what, and the channel chosen (ordertype and payCode). saveBean stores
 * nothing.
 */
public class OsPayBean extends BaseBean {
	private String userId;
	private String serverCode;
	private String roleId;
	private String roleName;
	private String cpOrderId;
	private String remark;
	/**
	 * Null until setOrdertype is called, because the constructor never sets it; the same holds for
	 * payCode.
	 */
	private String ordertype;
	private String payCode;

	/**
	 * The argument order must match the field order exactly: all six arguments are Strings, so
	 * swapping two of them still compiles.
	 */
	public OsPayBean(Activity activity, String userId, String serverCode,
			String roleId, String roleName, String cpOrderId, String remark) {
		super(activity);
		this.userId = userId;
		this.serverCode = serverCode;
		this.roleId = roleId;
		this.roleName = roleName;
		this.cpOrderId = cpOrderId;
		this.remark = remark;
	}

	public String getUserId() {
		return userId;
	}

	public String getServerCode() {
		return serverCode;
	}

	public String getRoleId() {
		return roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getCpOrderId() {
		return cpOrderId;
	}

	public String getRemark() {
		return remark;
	}

	public String getOrdertype() {
		return ordertype;
	}

	public void setOrdertype(String ordertype) {
		this.ordertype = ordertype;
	}

	public String getPayCode() {
		return payCode;
	}

	public void setPayCode(String payCode) {
		this.payCode = payCode;
	}

	@Override
	public void saveBean(Context context) {
	}

}
