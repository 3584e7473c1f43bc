/*
 * Validation for the account forms. Each check returns true when the value passes; otherwise it
 * shows a short toast from the string resources naming the first failed rule and returns false.
 * Network, user name, password, email and ID card are checked separately. User name and password
 * share one pattern of 6 to 18 ASCII letters or digits.
 */
package com.login.fragment.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.task.util.IdCardUtils;
import com.task.util.OsLocalUtils;
import com.task.util.OsResource;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OSUserCheck {
	/**
	 * Returns true when context is null or the active network is available; no active network or
	 * an unavailable one fails.
	 */
	public static boolean isNetWorkCheck(Context context) {
		if (context != null) {
			ConnectivityManager conManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
			if (networkInfo == null || !networkInfo.isAvailable()) {
				Toast.makeText(
						context,
						OsLocalUtils.findStringByName(context,
								OsResource.StringResorce.TOAST_NETERROR), Toast.LENGTH_SHORT)
						.show();
				return false;
			}
		}
		return true;
	}

	public static boolean isUserNameByLoginCheck(Context mContext,
			String nameValue) {
		// A missing or empty name, as judged by isTextNoNull, gets its own message before the
		// space and pattern tests run.
		if (!OsLocalUtils.isTextNoNull(nameValue)) {
			Toast.makeText(
					mContext,
					OsLocalUtils.findStringByName(mContext, OsResource.StringResorce.TOAST_USERNAME_NULL),
					Toast.LENGTH_SHORT).show();
			return false;
		} else if (nameValue.contains(" ")) {
			//用户名含空格
			Toast.makeText(
					mContext,
					OsLocalUtils.findStringByName(mContext, OsResource.StringResorce.TOAST_USERNAME_EMPTY),
					Toast.LENGTH_SHORT).show();
			return false;
		} else {
			// For example, "user01" passes, while "user1" (5 characters), "user_01" (underscore)
			// and any 19-character name fail with TOAST_USERNAME_ERROR.
			Pattern p = Pattern.compile("^[A-Za-z0-9]{6,18}$");
			Matcher m = p.matcher(nameValue.toString());
			if (m.matches()) {
				return true;
			} else {
				Toast.makeText(
						mContext,
						OsLocalUtils
								.findStringByName(mContext, OsResource.StringResorce.TOAST_USERNAME_ERROR),
						Toast.LENGTH_SHORT).show();
				return false;
			}
		}
	}

	public static boolean isPasswordByLoginCheck(Context mContext,
			String pwdValue) {
		if (OsLocalUtils.isEmpty(pwdValue)) {
			Toast.makeText(mContext,
					OsLocalUtils.findStringByName(mContext, OsResource.StringResorce.TOAST_PWD_NULL),
					Toast.LENGTH_SHORT).show();
			return false;
		} else if (pwdValue.replace(" ", "").length() < pwdValue.length()) {
			Toast.makeText(mContext,
					OsLocalUtils.findStringByName(mContext, OsResource.StringResorce.TOAST_PWD_EMPTY),
					Toast.LENGTH_SHORT).show();
			return false;
		} else {
			// Same rule as for user names, so symbols such as "!" or lengths outside 6 to 18 fail.
			Pattern p = Pattern.compile("^[A-Za-z0-9]{6,18}$");
			Matcher m = p.matcher(pwdValue.toString());
			if (m.matches()) {
				return true;
			} else {
				Toast.makeText(mContext,
						OsLocalUtils.findStringByName(mContext, OsResource.StringResorce.TOAST_PWD_ERROR),
						Toast.LENGTH_SHORT).show();
				return false;
			}
		}
	}
	public static boolean isEmailCheck(Context mContext, String emailValue) {
		if (!OsLocalUtils.isTextNoNull(emailValue)) {
			Toast.makeText(
					mContext,
					OsLocalUtils.findStringByName(mContext, OsResource.StringResorce.TOAST_EMAIL_NULL),
					Toast.LENGTH_SHORT).show();
			return false;
		} else if (emailValue.contains(" ")) {
			Toast.makeText(
					mContext,
					OsLocalUtils.findStringByName(mContext,
							OsResource.StringResorce.TOAST_EMAIL_SPACE), Toast.LENGTH_SHORT).show();
			return false;
		} else if (emailValue.indexOf("@") <= 0) {
			Toast.makeText(
					mContext,
					OsLocalUtils.findStringByName(mContext,
							OsResource.StringResorce.TOAST_EMAIL_ERROR), Toast.LENGTH_SHORT).show();
			return false;
		} else if (!emailValue.contains(".")) {
			Toast.makeText(
					mContext,
					OsLocalUtils.findStringByName(mContext,
							OsResource.StringResorce.TOAST_EMAIL_ERROR), Toast.LENGTH_SHORT).show();
			return false;
		} else if (emailValue.lastIndexOf(".") > emailValue.lastIndexOf("@")) {
			return true;
		} else {
			Toast.makeText(
					mContext,
					OsLocalUtils.findStringByName(mContext,
							OsResource.StringResorce.TOAST_EMAIL_ERROR), Toast.LENGTH_SHORT).show();
			return false;
		}
	}
	
	public static boolean isIdCard(Context mContext, String accountValue) {
		// The rules come entirely from IdCardUtils.validateCard; this method only adds the toast.
		if (!IdCardUtils.validateCard(accountValue)) {
			Toast.makeText(
					mContext,
					OsLocalUtils.findStringByName(mContext, OsResource.StringResorce.TOAST_IDCARD),
					Toast.LENGTH_SHORT).show();
			return false;
			
		}
		return true;
	}
}
