package com.task.bean;

import java.io.Serializable;

/**
 * Result of a login: the user id, the result code (200, or 1101 when the user backs out), and the
 * sign and timestamp that OsLocalUtils.saveUser stores. Serializable, since OsResultControl puts it
 * in a Bundle.
 */
public class LoginParameters implements Serializable {
	private static final long serialVersionUID = 1L;

	private String userId;
	private int code;
	private String sign;
	private String timestamp;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getTimestamp() {
		return timestamp;
	}
}
