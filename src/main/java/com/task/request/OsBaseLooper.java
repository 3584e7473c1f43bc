/*
 * Runs a request through OsAsyncTask while showing an optional progress dialog, then checks the
 * JSON reply and routes it to a callback. Subclasses supply getRequestResult, which makes the
 * network call on the worker thread, and readReadValue, which parses a successful reply.
 * requestHttpLooper ties the two together. A reply counts as successful only when its code field
 * equals successCode.
 */
package com.task.request;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.login.request.OsResultControl;
import com.task.bean.BaseBean;
import com.task.http.HttpControl;
import com.task.http.OsAsyncTask;
import com.task.http.OsHttpCallback;
import com.task.util.Constant;
import com.task.util.OsLocalUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class OsBaseLooper {
	
	protected OsResultControl control;
	protected String progressMessage;
	protected HttpControl request;
	protected Context context;	
	
	protected int successCode;
	/**
	 * Set once the progress dialog is dismissed; while it is true, replies are dropped without
	 * calling the callback.
	 */
	protected boolean dismiss;
	
	private ProgressDialog pd;
	
	public OsBaseLooper(Context context,String progressMessage){
		successCode = Constant.ReturnCode.RETURN_SUCCESS;
		dismiss = false;
		request = new HttpControl();
		this.context = context;
		this.progressMessage = progressMessage;
		dismiss = false;
		control = new OsResultControl(context);
		// No dialog is created for a null or empty message, so showing and dismissing progress
		// then do nothing.
		if (progressMessage != null && !"".equals(progressMessage)) {
			pd = new ProgressDialog(context);
			pd.setMessage(progressMessage);
			pd.setCancelable(true);
			// Fires both when the user cancels the dialog and when dismissProgress closes it.
			pd.setOnDismissListener(new DialogInterface.OnDismissListener() {
				
				@Override
				public void onDismiss(DialogInterface dialog) {
					dismiss = true;
				}
			});
		}
		
	}
	
	private void onShowProgress() {
		if (pd != null) {
			if (!pd.isShowing()) {
				pd.show();
			}
		}
	}
	
	private void dismissProgress() {
		if (pd != null) {
			if (pd.isShowing()) {
				pd.dismiss();
			}
		}
	}
	
	public abstract void requestHttp(final String route,
			final BaseBean baas,final OsHttpCallback callback);
	
	protected abstract void readReadValue(String data,final OsHttpCallback callback); 
	
	protected abstract String getRequestResult(String route);

	protected void requestHttpLooper(final String route,BaseBean baas,final OsHttpCallback callback){
		new OsAsyncTask() {
			
			@Override
			public String requestInThread() {
				// Runs on the worker thread; afterRequest below runs on the main thread.
				String result =  getRequestResult(route);
				OsLocalUtils.logPrint(result+"");
				return result;
			}
			
			@Override
			public void beforeRequest() {
				onShowProgress();
			}
			
			@Override
			public void afterRequest(String resp) {
				// A reply for a screen that the user has left is dropped, as a cancelled one is.
				if (dismiss || (context instanceof Activity && ((Activity) context).isFinishing())) {
					return;
				}
				dismissProgress();
				// An empty or null reply gives onError(null), and a reply lacking code or not
				// valid JSON gives onError(""). A non-success code passes the message field on. A
				// missing message field throws JSONException, which also ends in onError("").
				if (OsLocalUtils.isEmpty(resp)) {
					if (callback!=null) {
						callback.onError(null);
					}
				} else {
					try {
						JSONObject obj = new JSONObject(resp);
						if (obj.has("code")) {
							if (obj.getInt("code")==successCode) {
								// The raw reply text is handed on rather than the parsed object,
								// so readReadValue parses it again.
								readReadValue(resp,callback);
							} else {
								String message = obj
										.getString("message");
								if (callback!=null) {
									callback.onError(message);
								}
							}
						} else {
							if (callback != null) {
								callback.onError("");
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
						if (callback != null) {
							callback.onError("");
						}
					}
				}

			}
		}.excute();
		
	} 
}
