/*
 * Base fragment for the account screens. It runs each server request: password login, MAC-platform
 * login keyed by OsLocalUtils.getUUId, register, change password, reset password and third-party
 * bind. Each method builds a request bean, resolves its URL from the constants and sends it
 * through a looper. On the first error it sends the same bean to the same URL once more with a new
 * looper, and only a second error reaches the matching public on...Error hook, which toasts by
 * default. On success it saves the bean the looper returns, then either closes the activity or
 * calls onBackPress.
 */
package com.login.fragment.base;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.login.bean.ChangePwdBean;
import com.login.bean.LoginBean;
import com.login.bean.RegisterBean;
import com.login.bean.ResetPwdBean;
import com.login.bean.ThirdBindBean;
import com.login.bean.ThirdLoginBean;
import com.login.request.OsAccountLoginLooper;
import com.login.request.OsChangePwdLooper;
import com.login.request.OsMacBindLooper;
import com.login.request.OsMacLoginLooper;
import com.login.request.OsRegisterAccountLooper;
import com.login.request.OsResetPwdLooper;
import com.task.bean.BaseBean;
import com.task.http.OsHttpCallback;
import com.task.util.Constant;
import com.task.util.OSViewConstant;
import com.task.util.OsLocalUtils;
import com.task.util.OsResource;

public class OSBaseFragment extends Fragment {

	/**
	 * A subclass sets this to a view whose soft keyboard should be hidden when the fragment is
	 * destroyed; if it stays null, nothing is hidden.
	 */
	protected View dismissView = null;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		OsLocalUtils.logPrint(toString());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (dismissView != null) {
			// Any exception from hiding the keyboard is swallowed so destruction still completes.
			try {
				OSViewConstant.dismissSoftInput(getActivity(), dismissView);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Empty by default. OSFragmentManager.hasBack and the success paths of change-password and
	 * reset-password call it, so a subclass overrides it to navigate back.
	 */
	public void onBackPress() {
	}

	/**
	 * The login bean and URL are captured by both callbacks, so the retry resends exactly the same
	 * request.
	 */
	protected void onLogin(final String userName, final String password) {
		BaseBean loginBean = new LoginBean(getActivity(), userName, password);
		OsAccountLoginLooper loginLooper = new OsAccountLoginLooper(
				getActivity());
		final String url = Constant.URL
				.getRequestUrlByType(getActivity(),
						Constant.URL.KEY_INTERFACE_LOGIN);
		loginLooper.requestHttp(url, loginBean, new OsHttpCallback() {
			
			@Override
			public void onSuccess(BaseBean baseBean) {
				// Saves the bean delivered by the looper rather than loginBean, then closes the
				// hosting activity.
				baseBean.saveBean(getActivity());
				getActivity().finish();
				
			}

			@Override
			public void onError(String errorMsg) {
				// retry once before reporting the error
				new OsAccountLoginLooper(getActivity()).requestHttp(url, loginBean, new OsHttpCallback() {
					
					@Override
					public void onSuccess(BaseBean baseBean) {
						baseBean.saveBean(getActivity());
						getActivity().finish();
						
					}

					@Override
					public void onError(String errorMsg) {
						// Second failure: only now does the error reach the overridable hook, so
						// the user sees one message for both attempts.
						onLoginError(errorMsg);
					}
				});
			}
		});
	
	}


	/**
	 * 登录错误回调
	 * 
	 * @param errorMessage
	 */
	public void onLoginError(final String errorMessage) {
		toastErrorMsg(errorMessage);
	}

	/**
	 * Follows the same pattern as onLogin, including the single retry, but sends a ThirdLoginBean
	 * for the MAC platform with the device id as the platform id.
	 */
	protected void onMacLogin() {
		BaseBean macLoginBean = new ThirdLoginBean(getActivity(),
				Constant.Platform.KEY_PLATFORM_MAC, OsLocalUtils.getUUId(getActivity()));
		OsMacLoginLooper macLoginLooper = new OsMacLoginLooper(
				getActivity());
		final String url = Constant.URL.getRequestUrlByType(getActivity(),
				Constant.URL.KEY_INTERFACE_THIRDLOGIN);
		macLoginLooper.requestHttp(url, macLoginBean,
				new OsHttpCallback() {
					@Override
					public void onSuccess(BaseBean baseBean) {
						baseBean.saveBean(getActivity());
						getActivity().finish();
					}

					@Override
					public void onError(String errorMsg) {
						new OsMacLoginLooper(getActivity()).requestHttp(url, macLoginBean,
								new OsHttpCallback() {
									@Override
									public void onSuccess(BaseBean baseBean) {
										baseBean.saveBean(getActivity());
										getActivity().finish();
									}

									@Override
									public void onError(String errorMsg) {
										onMacLoginError(errorMsg);
									}
								});

					}
				});

	}

	/**
	 * Mac登录失败
	 * 
	 * @param errorMessage
	 */
	public void onMacLoginError(String errorMessage) {
		toastErrorMsg(errorMessage);
	}

	/**
	 * Email and idCard are put into the bean as given; this method does not validate them.
	 */
	protected void onRegister(final String userName, final String password,
			final String email, final String idCard) {
		BaseBean registerBean = new RegisterBean(getActivity(), userName,
				password, email, idCard);
		OsRegisterAccountLooper registerAccountLooper = new OsRegisterAccountLooper(
				getActivity());
		final String url = Constant.URL.getRequestUrlByType(getActivity(),
				Constant.URL.KEY_INTERFACE_REGISTER);
		registerAccountLooper.requestHttp(url, registerBean,
				new OsHttpCallback() {
					@Override
					public void onSuccess(BaseBean baseBean) {
						baseBean.saveBean(getActivity());
						getActivity().finish();
					}

					@Override
					public void onError(final String errorMessage) {
						new OsRegisterAccountLooper(getActivity()).requestHttp(url, registerBean,
								new OsHttpCallback() {
									@Override
									public void onSuccess(BaseBean baseBean) {
										baseBean.saveBean(getActivity());
										getActivity().finish();
									}

									@Override
									public void onError(final String errorMessage) {
										onRegisterError(errorMessage);
									}
								});
					}
				});

	}

	/**
	 * 注册时回调
	 * 
	 * @param errorMessage
	 */
	public void onRegisterError(final String errorMessage) {
		toastErrorMsg(errorMessage);
	}

	/**
	 * 修改密码
	 * 
	 * @param userName
	 *            用户名
	 * @param oldPassword
	 *            旧密码
	 * @param newPassword
	 *            新密码
	 */
	protected void onChangePwd(String userName, String oldPassword,
			String newPassword) {
		BaseBean changePwdBean = new ChangePwdBean(getActivity(), userName,
				oldPassword, newPassword);
		OsChangePwdLooper changePwdLooper = new OsChangePwdLooper(
				getActivity());
		final String url = Constant.URL.getRequestUrlByType(getActivity(),
				Constant.URL.KEY_INTERFACE_CHANGEPWD);
		// On success this shows a toast, saves the bean and calls onBackPress instead of finishing
		// the activity.
		changePwdLooper.requestHttp(url, changePwdBean, new OsHttpCallback() {
			@Override
			public void onSuccess(BaseBean baseBean) {
				Toast.makeText(
						getActivity(),
						OsLocalUtils.findStringByName(getActivity(),
								OsResource.StringResorce.TOAST_CHANGEPWDSUCCESS), Toast.LENGTH_SHORT)
						.show();
				baseBean.saveBean(getActivity());
				onBackPress();
			}

			@Override
			public void onError(final String errorMessage) {
				// The retry's success path saves and goes back but shows no toast.
				new OsChangePwdLooper(getActivity()).requestHttp(url, changePwdBean, new OsHttpCallback() {
					@Override
					public void onSuccess(BaseBean baseBean) {
						baseBean.saveBean(getActivity());
						onBackPress();
					}

					@Override
					public void onError(final String errorMessage) {
						onChangePwdError(errorMessage);
					}
				});

			}
		});
	}

	/**
	 * 修改密码失败
	 * 
	 * @param errorMessage
	 */
	public void onChangePwdError(String errorMessage) {
		toastErrorMsg(errorMessage);
	}

	/**
	 * 重置密码
	 * 
	 * @param userName
	 * @param email
	 */
	protected void onResetPwd(String userName, String email) {
		BaseBean resetPwdBean = new ResetPwdBean(getActivity(), userName,
				email);
		OsResetPwdLooper resetPwdLooper = new OsResetPwdLooper(getActivity());
		final String url = Constant.URL.getRequestUrlByType(getActivity(),
				Constant.URL.KEY_INTERFACE_RESETPWD);
		// Only the user name and email are sent; success toasts, saves and goes back on either
		// attempt.
		resetPwdLooper.requestHttp(url, resetPwdBean, new OsHttpCallback() {

			@Override
			public void onSuccess(BaseBean baseBean) {
				Toast.makeText(getActivity(),
						OsLocalUtils.findStringByName(getActivity(),
								OsResource.StringResorce.TOAST_RESETPWDSUCCESS), Toast.LENGTH_SHORT)
						.show();
				baseBean.saveBean(getActivity());
				onBackPress();
			}

			@Override
			public void onError(final String errorMessage) {
				new OsResetPwdLooper(getActivity()).requestHttp(url, resetPwdBean, new OsHttpCallback() {

					@Override
					public void onSuccess(BaseBean baseBean) {
						Toast.makeText(getActivity(),
								OsLocalUtils.findStringByName(getActivity(),
										OsResource.StringResorce.TOAST_RESETPWDSUCCESS), Toast.LENGTH_SHORT)
								.show();
						baseBean.saveBean(getActivity());
						onBackPress();
					}

					@Override
					public void onError(final String errorMessage) {
						onResetPwdError(errorMessage);
					}
				});

			}

		});
	}

	/**
	 * 重置密码失败
	 * 
	 * @param errorMessage
	 */
	public void onResetPwdError(String errorMessage) {
		toastErrorMsg(errorMessage);
	}

	/**
	 * 绑定账号
	 * 
	 * @param userName
	 *            账号
	 * @param password
	 * @param email
	 * @param thirdPlatform
	 *            第三方平台, e.g. "mac"
	 * @param platformId
	 *            平台用户id, e.g. the device id
	 * @param idCard
	 */
	protected void onBindUser(String userName, String password,
			String email, String thirdPlatform, String platformId,
			String idCard) {
		BaseBean macBindBean = new ThirdBindBean(getActivity(), userName,
				password, email, thirdPlatform, platformId, idCard);
		// OsMacBindLooper is used whatever thirdPlatform holds; on either attempt, success toasts,
		// saves and closes the activity.
		OsMacBindLooper macBindLooper = new OsMacBindLooper(getActivity());
		final String url = Constant.URL.getRequestUrlByType(getActivity(),
				Constant.URL.KEY_INTERFACE_THIRDBIND);
		macBindLooper.requestHttp(url, macBindBean, new OsHttpCallback() {
			@Override
			public void onSuccess(BaseBean baseBean) {
				Toast.makeText(
						getActivity(),
						OsLocalUtils.findStringByName(getActivity(),
								OsResource.StringResorce.TOAST_BINDSUCCESS), Toast.LENGTH_SHORT)
						.show();
				baseBean.saveBean(getActivity());
				getActivity().finish();
			}

			@Override
			public void onError(final String errorMessage) {
				new OsMacBindLooper(getActivity()).requestHttp(url, macBindBean, new OsHttpCallback() {
					@Override
					public void onSuccess(BaseBean baseBean) {
						Toast.makeText(
								getActivity(),
								OsLocalUtils.findStringByName(getActivity(),
										OsResource.StringResorce.TOAST_BINDSUCCESS), Toast.LENGTH_SHORT)
								.show();
						baseBean.saveBean(getActivity());
						getActivity().finish();
					}

					@Override
					public void onError(final String errorMessage) {
						onBindUserError(errorMessage);
					}
				});

			}
		});
	}

	/**
	 * 绑定账号失败
	 * 
	 * @param errorMessage
	 */
	public void onBindUserError(String errorMessage) {
		toastErrorMsg(errorMessage);
	}

	/**
	 * Picks the text to show. Null gives the server-error string, an empty string gives the
	 * JSON-data-error string, and anything else is shown as it is.
	 */
	protected void toastErrorMsg(String message) {
		if (message == null) {
			Toast.makeText(
					getActivity(),
					OsLocalUtils.findStringByName(getActivity(),
							OsResource.StringResorce.TOAST_REQUESTSERVERERROR), Toast.LENGTH_SHORT).show();
		} else if ("".equals(message)) {
			Toast.makeText(getActivity(),
					OsLocalUtils.findStringByName(getActivity(), OsResource.StringResorce.TOAST_JSONDATAERROR),
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
		}
	}
}
