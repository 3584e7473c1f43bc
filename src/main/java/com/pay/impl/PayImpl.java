/*
 * Runs the payment flow: osPayment stores the caller's callback, reads the stored channel ids on a
 * worker thread, then on the UI thread either goes straight to payment for a single channel or
 * shows the selection dialog. startPayment builds a URL from string resources plus a JSON
 * parameter block, registers a close handler with CallBackServer and opens the payment web view.
 * When that handler reports the view was shown, a result query runs and the registered
 * OsPayCallback gets payFinish; otherwise it gets cancel. The progress dialog field is shared
 * between startPayment and that handler.
 */
package com.pay.impl;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

import com.pay.bean.OsPayBean;
import com.pay.bean.PayChannelListBean;
import com.pay.callback.OsPayCallback;
import com.pay.callback.OsPayViewClose;
import com.pay.fragment.OSPaymentWebView;
import com.pay.fragment.view.OsPaymentAlertDialog;
import com.pay.request.OsInitPaymentListLooper;
import com.pay.request.OsPaymentResultLooper;
import com.task.bean.BaseBean;
import com.task.callback.CallBackServer;
import com.task.db.DBLocalBean;
import com.task.db.DbLocalManager;
import com.task.http.OsHttpCallback;
import com.task.util.Constant;
import com.task.util.OsLocalUtils;

import java.util.ArrayList;
import java.util.List;

import com.task.util.OsResource;
import org.json.JSONObject;

/**
 * 充值
 * 
 */
public class PayImpl {
	/**
	 * Replaced on every startPayment call; the close handler shows and dismisses whichever
	 * instance is current.
	 */
	private ProgressDialog pd;

	public void osPaymentChannel(Activity context) {
		OsInitPaymentListLooper requestLooper = new OsInitPaymentListLooper(context);
		String url = Constant.URL.getRequestUrlByType(context,
				Constant.URL.KEY_SELECT_PAYMENTLIST);
		PayChannelListBean paymentItems = new PayChannelListBean(context);
		// The channel list is requested with a null callback, so this method hands no result back
		// to its caller.
		requestLooper.requestHttp(url, paymentItems, null);
	}

	/**
	 * 获取支持支持的渠道id
	 * 
	 * @param context
	 * @param impl
	 */
	private void getChannel(final Activity context,
			final OsPaymentChannelImpl impl) {
		// Database access runs off the UI thread, and each impl method used by osPayment switches
		// back with runOnUiThread.
		new Thread(new Runnable() {

			@Override
			public void run() {
				DbLocalManager dlm = new DbLocalManager(context);
				DBLocalBean stored = dlm.queryByKey("channels");
				dlm.dbClose();
				if (stored == null
						|| OsLocalUtils.isEmpty(stored.getValue())) {
					impl.loadAll();
				} else {
					List<String> channelList = new ArrayList<String>();
					String value = stored.getValue();
					// channel ids are separated by a literal '|'
					String[] channelIds = value.split("\\|");
					for (int i = 0; i < channelIds.length; i++) {
						String channelId = channelIds[i];
						// Only the two ids handled by osPayment are kept, each once; for example,
						// "S00006|X|S00006" yields [S00006] and goes to loadSignel.
						if ("S00005".equals(channelId)
								|| "S00006".equals(channelId)) {
							if (!channelList.contains(channelId)) {
								channelList.add(channelId);
							}
						}
					}
					// Zero known ids falls back to offering all, one goes straight to payment, and
					// two open the dialog.
					if (channelList.size() <= 0) {
						impl.loadAll();
					} else if (channelList.size() == 1) {
						impl.loadSignel(channelList.get(0));
					} else {
						impl.load(channelList);
					}
				}
			}
		}).start();
	}

	public void osPayment(final Activity context,
			final String userId, final String serverId, final String roleId,
			final String roleName, final String cpOrderId, final String goodid,
			final String notify, OsPayCallback payCallBack) {
		// Registered first so the dialog close button, the close handler and the result query can
		// all reach it through CallBackServer.
		CallBackServer.getInstance().setOnPayCallback(payCallBack);
		final OsPayBean bean = new OsPayBean(context, userId, serverId,
				roleId, roleName, cpOrderId, notify);
		getChannel(context, new OsPaymentChannelImpl() {
			@Override
			public void loadSignel(String str) {
				// Only the two ids filtered in getChannel arrive here, so one branch always sets
				// the order type and pay code.
				if ("S00005".equals(str)) {
					bean.setOrdertype("1");
					bean.setPayCode("S00005");
				} else if ("S00006".equals(str)) {
					bean.setOrdertype("2");
					bean.setPayCode("S00006");
				}
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						startPayment(context, bean, goodid);
					}
				});
			}

			@Override
			public void loadAll() {
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						openPayDialog(context, bean, goodid);
					}
				});

			}

			@Override
			public void load(List<String> channel) {
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						openPayDialog(context, bean, goodid);
					}
				});
			}
		});
	}

	/**
	 * 打开充值方式选择框
	 * 
	 * @param context
	 * @param bean
	 * @param goodid
	 */
	private void openPayDialog(final Activity context,
			final OsPayBean bean, final String goodid) {
		new OsPaymentAlertDialog(context, new OsPaymentAlertDialog.ItemClickListener() {
			@Override
			public void click() {
				// Each button sets the order type and pay code on the shared bean before starting
				// payment.
				bean.setOrdertype("1");
				bean.setPayCode("S00005");
				startPayment(context, bean, goodid);
			}
		}, new OsPaymentAlertDialog.ItemClickListener() {
			@Override
			public void click() {
				bean.setOrdertype("2");
				bean.setPayCode("S00006");
				startPayment(context, bean, goodid);
			}
		});

	}

	/**
	 * 启动充值
	 * 
	 * @param context
	 * @param bean
	 * @param goodid
	 */
	private void startPayment(final Activity context, final OsPayBean bean,
			final String goodid) {
		pd = new ProgressDialog(context);
		pd.setMessage(OsLocalUtils
				.findStringByName(context, OsResource.StringResorce.PROGRESS_LODING));
		// The base comes from the "login_url" resource, and a slash is added when it lacks one
		// before the string resource named by the pay code is appended, so bases "a" and "a/" both
		// become "a/" plus that segment.
		String loginUrl = OsLocalUtils.findStringByName(context, "login_url");
		if (!loginUrl.endsWith("/")) {
			loginUrl += "/";
			loginUrl += OsLocalUtils
					.findStringByName(context, bean.getPayCode());
		} else {
			loginUrl += OsLocalUtils
					.findStringByName(context, bean.getPayCode());
		}
		// The JSON text from createUrl is appended directly after the path.
		String url = loginUrl + createUrl(bean, goodid);
		CallBackServer.getInstance().setPayCloseView(new OsPayViewClose() {
			@Override
			public void viewClose(final boolean shown) {
				// True means the payment view was shown, so the progress dialog appears and the
				// server is asked for the result; false reports cancel.
				if (shown) {
					context.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (pd != null && !pd.isShowing()) {
								pd.show();
							}
							OsPaymentResultLooper prl = new OsPaymentResultLooper(
									context);
							String queryUrl = Constant.URL
									.getRequestUrlByType(context,
											Constant.URL.KEY_ALL_PAYCALLBACK);
							prl.requestHttp(queryUrl, bean,
									new OsHttpCallback() {

										@Override
										public void onSuccess(BaseBean bean) {
											pd.dismiss();
											OsPayCallback mOnPayListener = CallBackServer
													.getInstance()
													.getOnPayListener();
											if (mOnPayListener != null) {
												mOnPayListener
														.payFinish(true);
											}
										}

										@Override
										public void onError(String cause) {
											pd.dismiss();
											OsPayCallback mOnPayListener = CallBackServer
													.getInstance()
													.getOnPayListener();
											if (mOnPayListener != null) {
												mOnPayListener
														.payFinish(false);
											}
										}
									});
						}
					});
				} else {
					context.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							OsPayCallback mOnPayListener = CallBackServer
									.getInstance().getOnPayListener();
							if (mOnPayListener != null) {
								mOnPayListener.cancel();
							}
						}
					});

				}
			}
		});
		OsLocalUtils.logPrint("支付链接:" + url);
		Intent intent = new Intent(context, OSPaymentWebView.class);
		intent.putExtra("pay_url", url);

		// Only the S00006 channel sets the isXX extra for the web view.
		if (bean.getPayCode().equals("S00006")) {
			intent.putExtra("isXX", true);
		}
		context.startActivity(intent);
	}

	/**
	 * 创建充值url
	 * 
	 * @param bean
	 * @param goodid
	 */
	private String createUrl(OsPayBean bean, String goodid) {
		try {
			JSONObject params = new JSONObject();
			params.put("uid", bean.getUserId());
			params.put("pay_server", bean.getServerCode());
			params.put("productid", goodid);
			params.put("ptid", bean.getPayCode());
			params.put("roleid", bean.getRoleId());
			params.put("rolename", bean.getRoleName());
			params.put("cpOrderId", bean.getCpOrderId());
			params.put("gamecode", bean.getGameCode());
			params.put("device_type", bean.getDeviceType());
			params.put("device_brand", bean.getDeviceBrand());
			params.put("sdk_version", bean.getSdkVersion());
			params.put("device_resolution", bean.getResolution());
			params.put("device_net", bean.getDeviceNet());
			params.put("modelType", "android");
			params.put("ext", bean.getRemark());

			// ordertype is added only when OsLocalUtils.isTextNoNull accepts its value.
			if (OsLocalUtils.isTextNoNull(bean.getOrdertype())) {
				params.put("ordertype", bean.getOrdertype());
			}
			return params.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
