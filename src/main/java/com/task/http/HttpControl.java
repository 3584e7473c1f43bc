/*
 * Builds JSON request bodies for account actions and posts them with
 * OsHttpRequest.httpRequestJSON, returning the raw reply text. The actions are registration,
 * login, password change or reset, and third-party login or binding. Each request method casts the
 * BaseBean to its own bean type and adds that action's fields, then adds the shared device fields
 * through setBaseValue. Any failure is printed and turns into a null result, including a bean of
 * the wrong type. The two payment methods send GET requests through OsHttpRequest.requestGet
 * instead.
 */
package com.task.http;

import com.login.bean.ChangePwdBean;
import com.login.bean.LoginBean;
import com.login.bean.RegisterBean;
import com.login.bean.ResetPwdBean;
import com.login.bean.ThirdBindBean;
import com.login.bean.ThirdLoginBean;
import com.pay.bean.OsPayBean;
import com.task.bean.BaseBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

public class HttpControl {
	
	/**
	 * Adds the device and game fields shared by every JSON request built here. Only the device
	 * brand is URL-encoded, and modelType is fixed to android. An exception here is printed and
	 * swallowed, so the caller still posts whatever fields were already put.
	 */
	private void setBaseValue(JSONObject join, BaseBean bean){
		try {
			join.put("gamecode", bean.getGameCode());
			join.put("device_type", bean.getDeviceType());
			join.put("device_brand", URLEncoder.encode(bean.getDeviceBrand(),"utf-8"));
			join.put("sdk_version", bean.getSdkVersion());
			join.put("device_resolution", bean.getResolution());
			join.put("device_net", bean.getDeviceNet());
			join.put("modelType", "android");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts only the shared device fields, with no account data.
	 */
	public String requestActivetion(String route, BaseBean bean) {
		JSONObject join = new JSONObject();
		try {
			setBaseValue(join, bean);
			return OsHttpRequest.httpRequestJSON(route, join.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public String requestRegister(String route, BaseBean bean){
		JSONObject join = new JSONObject();
		try {
			// A bean that is not a RegisterBean throws ClassCastException here, and the catch
			// below turns it into a null result; the casts in the other request methods behave the
			// same way.
			RegisterBean temp = (RegisterBean) bean;
			join.put("username", temp.getUserName());
			join.put("userpwd", temp.getPassword());
			join.put("email", temp.getEmail());
			// The ID card goes under the same remark1 key that requestThirdBind uses.
			join.put("remark1", temp.getIdCard());
			setBaseValue(join, bean);
			return OsHttpRequest.httpRequestJSON(route, join.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public String requestLogin(String route, BaseBean bean){
		JSONObject join = new JSONObject();
		try {
			LoginBean temp = (LoginBean) bean;
			join.put("username", temp.getUserName());
			join.put("userpwd", temp.getPassword());
			setBaseValue(join, bean);
			return OsHttpRequest.httpRequestJSON(route, join.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	
	public String requestChangePwd(String route, BaseBean bean){
		JSONObject join = new JSONObject();
		try {
			ChangePwdBean temp = (ChangePwdBean) bean;
			join.put("username", temp.getUserName());
			join.put("userpwd", temp.getPassword());
			join.put("olduserpwd", temp.getOldPassword());
			setBaseValue(join, bean);
			return OsHttpRequest.httpRequestJSON(route, join.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	
	public String requestResetPwd(String route, BaseBean bean){
		JSONObject join = new JSONObject();
		try {
			ResetPwdBean temp = (ResetPwdBean) bean;
			join.put("username", temp.getUserName());
			join.put("email", temp.getEmail());
			setBaseValue(join, bean);
			return OsHttpRequest.httpRequestJSON(route, join.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	public String requestThirdLoginPwd(String route, BaseBean bean){
		JSONObject join = new JSONObject();
		try {
			ThirdLoginBean temp = (ThirdLoginBean) bean;
			join.put("platform", temp.getThirdPlatform());
			join.put("platform_id", temp.getPlatformId());
			join.put("userType", "0");
			setBaseValue(join, bean);
			return OsHttpRequest.httpRequestJSON(route, join.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	public String requestThirdBind(String route, BaseBean bean){
		JSONObject join = new JSONObject();
		try {
			ThirdBindBean temp = (ThirdBindBean) bean;
			join.put("username", temp.getUserName());
			join.put("userpwd", temp.getPassword());
			join.put("email", temp.getEmail());
			join.put("platform", temp.getThirdPlatform());
			join.put("platform_id", temp.getPlatformId());
			join.put("remark1", temp.getIdCard());
			setBaseValue(join, bean);
			return OsHttpRequest.httpRequestJSON(route,join.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	/**
	 * Unlike the JSON methods, this catches only UnsupportedEncodingException, so other exceptions
	 * thrown while requestGet builds the query reach the caller. requestGet appends the device
	 * fields itself when the bean is not null.
	 */
	public String requestPaymentList(String route,BaseBean baas){
		try {
			return OsHttpRequest.requestGet(route, baas);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	
	public String requestAliPaymentResult(String route,BaseBean baas){
		try {
			OsPayBean temp = (OsPayBean) baas;
			// The query is appended directly, so the route must already end with ? or &. For
			// example, a route ending in ?, game code G1 and order 42 gives
			// ...?gameCode=G1&cpOrderId=42. Passing null to requestGet keeps it from adding the
			// device fields.
			String url = route+"gameCode="+temp.getGameCode()+"&cpOrderId="+temp.getCpOrderId();
			return OsHttpRequest.requestGet(url, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	

}
