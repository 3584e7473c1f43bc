package org.egret.launcher.quick;

final public class R {

  final public static class id {

    final public static int activity_main = 2130968576;

    final public static int fragmentid = 2130968577;

    final public static int rootLayout = 2130968578;
  }

  final public static class string {

    final public static int S00005 = 2131099648;

    final public static int S00006 = 2131099649;

    final public static int app_name = 2131099650;

    final public static int bind_account_success = 2131099651;

    final public static int bugcatch_appid = 2131099652;

    final public static int change_pwd_success = 2131099653;

    final public static int data_error = 2131099654;

    final public static int default_xx_url = 2131099655;

    final public static int gameAppKey = 2131099656;

    final public static int gameCode = 2131099657;

    final public static int hint_email = 2131099658;

    final public static int hint_idcard = 2131099659;

    final public static int hint_oldPwd = 2131099660;

    final public static int hint_pwd = 2131099661;

    final public static int hint_user = 2131099662;

    final public static int login_url = 2131099663;

    final public static int no_found_payment = 2131099664;

    final public static int os_proxy_url = 2131099665;

    final public static int progress_loading = 2131099666;

    final public static int request_server_error = 2131099667;

    final public static int reset_pwd_success = 2131099668;

    final public static int toast_email_error = 2131099669;

    final public static int toast_email_null = 2131099670;

    final public static int toast_email_space = 2131099671;

    final public static int toast_idcard = 2131099672;

    final public static int toast_name_empty = 2131099673;

    final public static int toast_name_error = 2131099674;

    final public static int toast_name_null = 2131099675;

    final public static int toast_network_error = 2131099676;

    final public static int toast_pwd_empty = 2131099677;

    final public static int toast_pwd_error = 2131099678;

    final public static int toast_pwd_null = 2131099679;

    final public static int ui_account_guest = 2131099680;

    final public static int ui_account_login = 2131099681;

    final public static int ui_account_welcome = 2131099682;

    final public static int ui_alipay_nofound = 2131099683;

    final public static int ui_cancel = 2131099684;

    final public static int ui_change_account = 2131099685;

    final public static int ui_change_pwd = 2131099686;

    final public static int ui_forget_pwd = 2131099687;

    final public static int ui_guest_login = 2131099688;

    final public static int ui_installed_now = 2131099689;

    final public static int ui_login_btntext = 2131099690;

    final public static int ui_payment_select = 2131099691;

    final public static int ui_payment_title = 2131099692;

    final public static int ui_register = 2131099693;

    final public static int ui_submit_btntext = 2131099694;

    final public static int ui_user_proxy = 2131099695;
  }

  final public static class drawable {

    final public static int ic_launcher = 2130903040;

    final public static int icon = 2130903041;

    final public static int logo_hykb = 2130903042;

    final public static int logo_tap = 2130903043;

    final public static int os_drawable_alert_bg = 2130903044;

    final public static int os_drawable_txtclick = 2130903045;

    final public static int os_ui_background = 2130903046;

    final public static int os_ui_btn_backdown = 2130903047;

    final public static int os_ui_btn_backup = 2130903048;

    final public static int os_ui_btn_weixin = 2130903049;

    final public static int os_ui_btn_zhifubao = 2130903050;

    final public static int os_ui_button_xml = 2130903051;

    final public static int os_ui_common_button = 2130903052;

    final public static int os_ui_common_button_white = 2130903053;

    final public static int os_ui_edittext_account = 2130903054;

    final public static int os_ui_edittext_bg = 2130903055;

    final public static int os_ui_edittext_closedown = 2130903056;

    final public static int os_ui_edittext_closeup = 2130903057;

    final public static int os_ui_edittext_pwd = 2130903058;

    final public static int os_ui_edittext_uname = 2130903059;

    final public static int os_ui_linear_xml = 2130903060;

    final public static int os_ui_payment_close = 2130903061;

    final public static int os_ui_proxy_title = 2130903062;

    final public static int os_ui_select = 2130903063;

    final public static int os_ui_unselect = 2130903064;

    final public static int ui_payment_close = 2130903065;
  }

  final public static class dimen {

    final public static int activity_horizontal_margin = 2130837504;

    final public static int activity_vertical_margin = 2130837505;
  }

  final public static class color {

    final public static int colorAccent = 2130771968;

    final public static int colorPrimary = 2130771969;

    final public static int colorPrimaryDark = 2130771970;

    final public static int os_ui_textcolor = 2130771971;
  }

  final public static class style {

    final public static int AppTheme = 2131165184;

    final public static int OS_Theme_DeviceDefault = 2131165185;

    final public static int OS_Theme_DeviceDefault_Fullscreen = 2131165186;

    final public static int OS_Theme_DeviceDefault_Fullscreen_NoTranslucent = 2131165187;
  }

  final public static class layout {

    final public static int activity_main = 2131034112;

    final public static int os_fragment = 2131034113;
  }
}
