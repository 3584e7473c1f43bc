/*
 * Groups fixed values into nested static holders: storage keys, reply codes, bundle keys, request
 * paths and platform keys. Only URL.getRequestUrlByType does work, joining a path from URL to the
 * base address read from the login_url string resource.
 */
package com.task.util;

import android.content.Context;

public class Constant {

    /** 通用常量-key **/
    public static class Keys {
        public static final String KEY_PASSWORD = "password"; 					// 输入的密码
        public static final String KEY_USERNAME = "userName"; 					// 输入的用户名
        public static final String KEY_LOGINTYPE = "loginType"; 				// 选择的登录类型

        /**
         * The user id, sign and time keys name the rows that OsLocalUtils.saveUser, clearUser and
         * getUser write and read in the local table.
         */
        public static final String KEY_USER_ID = "userId"; //系统用户唯一id

        public static final String KEY_QUICKLY_LOGIN = "quickly_login"; 		// 是否是快速登录
        /**
         * Holds the string value false, not a key name.
         */
        public static final String KEY_QUICKLY_FALSE = "false";

        public static final String KEY_USER_SIGN = "usersign"; 					// 快速登录用户参数
        public static final String KEY_USER_TIME = "usertime"; 					// 快速登录用户参数

    }

    /** 基本返回码 **/
    public static class ReturnCode {
        public static final int RETURN_SUCCESS = 200;  // 请求接口成功
        public static final int LOGIN_BACK = 1101;     // 用户登录回退码
    }

    /** 通用常量-bundle的key **/
    public static class BundleKeys {
        public static final String KEY_LOGIN = "login";
        public static final String KEY_BIND = "bind";

        public static final String KEY_BUNDLE_LOGINTYPE = "type"; // 登录类型
    }

    /** 所有Url **/
    public static class URL {
        /**
         * Relative paths joined to the base by getRequestUrlByType; those ending in json= leave
         * that query value for the caller to append.
         */
        public static final String KEY_SELECT_PAYMENTLIST = "payPayment/dynamic_items?";
        public static final String KEY_ALL_PAYCALLBACK = "payPayment/queryOrder?";

        public static final String KEY_INTERFACE_LOGIN = "users/userLogin?json=";

        public static final String KEY_INTERFACE_THIRDLOGIN = "users/addPlatFormUserReg?json=";

        public static final String KEY_INTERFACE_REGISTER = "userReg/addUserReg?json=";

        public static final String KEY_INTERFACE_THIRDBIND = "userReg/updateBindUser?json=";

        public static final String KEY_INTERFACE_RESETPWD = "userReg/updateResetUserPwd?json=";

        public static final String KEY_INTERFACE_CHANGEPWD = "userReg/updateUserPwd?json=";

        public static final String KEY_INTERFACE_ACTIVATION = "activate/create?json=";

        //根据资源文件获取完整的URL
        public static String getRequestUrlByType(Context context, String type) {
            // Throws Resources.NotFoundException when no login_url string resource exists, because
            // findStringByName then asks for id 0.
            String requestUrl = OsLocalUtils.findStringByName(context, "login_url");
            // Exactly one slash joins the parts: bases api and api/ both give
            // api/users/userLogin?json= for KEY_INTERFACE_LOGIN.
            if(requestUrl.endsWith("/")){
                return requestUrl + type;
            }
            return requestUrl + "/" + type;
        }

    }

    public static class Platform {
        public static final String KEY_PLATFORM_MAC = "mac";
        public static final String KEY_PLATFORM_USER = "os_user";
    }

}
