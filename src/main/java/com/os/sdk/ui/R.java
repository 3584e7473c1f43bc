package com.os.sdk.ui;

public final class R {
	public static final class drawable {
		public static final int ic_launcher=2130903040;
		public static final int os_drawable_alert_bg=2130903044;
		public static final int os_drawable_txtclick=2130903045;
		public static final int os_ui_background=2130903046;
		public static final int os_ui_btn_backdown=2130903047;
		public static final int os_ui_btn_backup=2130903048;
		public static final int os_ui_btn_weixin=2130903049;
		public static final int os_ui_btn_zhifubao=2130903050;
		public static final int os_ui_button_xml=2130903051;
		public static final int os_ui_common_button=2130903052;
		public static final int os_ui_common_button_white=2130903053;
		public static final int os_ui_edittext_account=2130903054;
		public static final int os_ui_edittext_bg=2130903055;
		public static final int os_ui_edittext_closedown=2130903056;
		public static final int os_ui_edittext_closeup=2130903057;
		public static final int os_ui_edittext_pwd=2130903058;
		public static final int os_ui_edittext_uname=2130903059;
		public static final int os_ui_linear_xml=2130903060;
		public static final int os_ui_payment_close=2130903061;
		public static final int os_ui_proxy_title=2130903062;
		public static final int os_ui_select=2130903063;
		public static final int os_ui_unselect=2130903064;
		public static final int ui_payment_close=2130903065;
	}
	public static final class id {
		public static final int fragmentid=2130968577;
	}
	public static final class layout {
		public static final int os_fragment=2131034113;
	}
	public static final class string {
		public static final int S00005=2131099648;
		public static final int S00006=2131099649;
		public static final int bind_account_success=2131099651;
		public static final int bugcatch_appid=2131099652;
		public static final int change_pwd_success=2131099653;
		public static final int data_error=2131099654;
		public static final int default_xx_url=2131099655;
		public static final int gameAppKey=2131099656;
		public static final int gameCode=2131099657;
		public static final int hint_email=2131099658;
		public static final int hint_idcard=2131099659;
		public static final int hint_oldPwd=2131099660;
		public static final int hint_pwd=2131099661;
		public static final int hint_user=2131099662;
		public static final int login_url=2131099663;
		public static final int no_found_payment=2131099664;
		public static final int os_proxy_url=2131099665;
		public static final int progress_loading=2131099666;
		public static final int request_server_error=2131099667;
		public static final int reset_pwd_success=2131099668;
		public static final int toast_email_error=2131099669;
		public static final int toast_email_null=2131099670;
		public static final int toast_email_space=2131099671;
		public static final int toast_idcard=2131099672;
		public static final int toast_name_empty=2131099673;
		public static final int toast_name_error=2131099674;
		public static final int toast_name_null=2131099675;
		public static final int toast_network_error=2131099676;
		public static final int toast_pwd_empty=2131099677;
		public static final int toast_pwd_error=2131099678;
		public static final int toast_pwd_null=2131099679;
		public static final int ui_account_guest=2131099680;
		public static final int ui_account_login=2131099681;
		public static final int ui_account_welcome=2131099682;
		public static final int ui_alipay_nofound=2131099683;
		public static final int ui_cancel=2131099684;
		public static final int ui_change_account=2131099685;
		public static final int ui_change_pwd=2131099686;
		public static final int ui_forget_pwd=2131099687;
		public static final int ui_guest_login=2131099688;
		public static final int ui_installed_now=2131099689;
		public static final int ui_login_btntext=2131099690;
		public static final int ui_payment_select=2131099691;
		public static final int ui_payment_title=2131099692;
		public static final int ui_register=2131099693;
		public static final int ui_submit_btntext=2131099694;
		public static final int ui_user_proxy=2131099695;
	}
	public static final class color {
		public static final int os_ui_textcolor=2130771971;
	}
	public static final class style {
		public static final int OS_Theme_DeviceDefault_Fullscreen=2131165186;
		public static final int OS_Theme_DeviceDefault=2131165185;
	    public static final int OS_Theme_DeviceDefault_Fullscreen_NoTranslucent=2131165187;
	}
}
