/*
 * Lists the names of drawable, color, id, layout and string resources that the login screens look
 * up at run time through the OsLocalUtils name-to-id helpers. Each value must equal a resource
 * name in the app package exactly, since a missing name yields id 0, and a missing string name
 * makes findStringByName throw.
 */
package com.task.util;

/**
 * @ClassName: OsResource
 * @Description: 本地资源引用
 *
 */
public class OsResource {

    /** 图片资源 **/
    public static final String OS_DRAWABLE_EDITTEXT_BG = "os_ui_edittext_bg";
    /**
     * Up and down names form pairs; passed to OSViewConstant.setClickState, the up image shows
     * normally and the down image when the view is pressed or focused.
     */
    public static final String OS_DRAWABLE_BTN_BACK_UP = "os_ui_btn_backup";
    public static final String OS_DRAWABLE_BTN_BACK_DOWN = "os_ui_btn_backdown";
    public static final String OS_DRAWABLE_ALERT_BG = "os_drawable_alert_bg";
    public static final String OS_DRAWABLE_EDITTEXT_PWD = "os_ui_edittext_pwd";
    public static final String OS_DRAWABLE_EDITTEXT_NAME = "os_ui_edittext_uname";
    public static final String OS_DRAWABLE_BTN_CLOSE_UP = "os_ui_edittext_closeup";
    public static final String OS_DRAWABLE_BTN_CLOSE_DOWN = "os_ui_edittext_closedown";
    public static final String OS_DRAWABLE_BUTTON = "os_ui_button_xml";
    public static final String OS_DRAWABLE_LINEAR = "os_ui_linear_xml";

    public static final String OS_DRAWABLE_BTN_GUEST = "os_ui_btn_guest";
    public static final String OS_DRAWABLE_PROXY_TITLE = "os_ui_proxy_title";
    public static final String OS_DRAWABLE_SELECTED = "os_ui_select";
    public static final String OS_DRAWABLE_UNSELECTED = "os_ui_unselect";
    public static final String OS_UI_COMMONBTN = "os_ui_common_button";
    /**
     * The color entry is looked up with the color type, through getColorByName or
     * findColorIdByName, not with the drawable helpers.
     */
    public static final String OS_UI_COMMONBTN_WHITE = "os_ui_common_button_white";
    /** 颜色定义 **/
    public static final String OS_COLOR_TEXTCOLOR = "os_ui_textcolor";


    /** 布局fragment的父框架id **/
    public static final String OS_ID_FRAGMENTID = "fragmentid";
    /** 某模块的fragmentlayout **/
    public static final String OS_LAYOUT_FRAGMENT = "os_fragment";

    /**
     * Names of string resources, read with OsLocalUtils.findStringByName; renaming one here
     * without renaming the resource makes that lookup throw Resources.NotFoundException.
     */
    public static class StringResorce {

        /** ui默认resource **/
        /* 主页按钮 */
        public static final String UI_LOGIN_BTNTEXT = "ui_login_btntext"; // 主页登陆按钮
        public static final String UI_SUBMIT_BTNTEXT = "ui_submit_btntext"; // 提交按钮

        /* ui账号部分 */
        public static final String UI_ACCOUNT_GUEST = "ui_account_guest"; // 用户名游客
        public static final String UI_ACCOUNT_LOGIN = "ui_account_login"; // 用户名登录
        public static final String UI_ACCOUNT_WELCOM = "ui_account_welcome"; // 欢迎，

        /* 快速登陆click功能 */
        public static final String UI_GUEST_LOGIN = "ui_guest_login"; // 游客登陆
        public static final String UI_REGISTER = "ui_register"; // 普通账号注册
        public static final String UI_FORGET_PWD = "ui_forget_pwd"; // 忘记密码
        public static final String UI_CHANGE_PWD = "ui_change_pwd";
        public static final String UI_CHANGE_ACCOUNT = "ui_change_account";
        public static final String UI_USER_PROXY = "ui_user_proxy";

        /* 请求网络 */
        public static final String PROGRESS_LODING = "progress_loading";          // loading
        public static final String TOAST_NETERROR = "toast_network_error";        // 网络质量差
        public static final String TOAST_REQUESTSERVERERROR = "request_server_error";
        public static final String TOAST_JSONDATAERROR = "data_error";            // 请求成功了，返回jsondata错误
        /* 错误参数提示 */
        public static final String TOAST_USERNAME_EMPTY="toast_name_empty";
        public static final String TOAST_USERNAME_NULL = "toast_name_null";       // 用户名
        public static final String TOAST_USERNAME_ERROR = "toast_name_error";
        public static final String TOAST_EMAIL_NULL = "toast_email_null";     // 邮箱
        public static final String TOAST_EMAIL_SPACE = "toast_email_space";
        public static final String TOAST_EMAIL_ERROR = "toast_email_error";
        public static final String TOAST_PWD_NULL = "toast_pwd_null";         // 密码
        public static final String TOAST_PWD_ERROR = "toast_pwd_error";
        public static final String TOAST_PWD_EMPTY = "toast_pwd_empty";
        public static final String TOAST_IDCARD = "toast_idcard";
        /* 基本提示 */
        public static final String TOAST_BINDSUCCESS = "bind_account_success";    // 绑定账号成功
        public static final String TOAST_RESETPWDSUCCESS = "reset_pwd_success";   // 重置密码成功
        public static final String TOAST_CHANGEPWDSUCCESS = "change_pwd_success"; // 修改密码成功
        /* 页面提示语 */
        public static final String HINT_USERNAME = "hint_user";
        /**
         * Hint values, like every value here, are resource names, not display text; the text comes
         * from the resource files and can differ per language.
         */
        public static final String HINT_EMAIL = "hint_email";
        public static final String HINT_PASSWORD = "hint_pwd";
        public static final String HINT_PASSWORDOLD = "hint_oldPwd";
        public static final String HINT_IDCARD = "hint_idcard";
    }

}
