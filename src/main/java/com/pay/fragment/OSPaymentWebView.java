/*
 * Shows a payment page in a WebView built in code, under a title bar with a close button and a
 * thin progress bar. onCreate builds the view, reads the "pay_url" and "isXX" extras, and loads
 * the URL. Page navigation is intercepted: Alipay, WeChat pay and mqqapi schemes are sent to
 * external apps, and other URLs load in place, with a Referer header when the flag is set.
 * JavaScript alert, confirm and prompt calls become native dialogs, one at a time. Every exit
 * reports to the close callback registered with CallBackServer.
 */
package com.pay.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pay.callback.OsPayViewClose;
import com.task.callback.CallBackServer;
import com.task.util.OSViewConstant;
import com.task.util.OsLocalUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 第三方跳转的支付方式，进入该界面进行web显示
 */
@SuppressLint("NewApi")
public class OSPaymentWebView extends Activity {
	
	
	/******************************常量******************************/
	private final int WRAP = LinearLayout.LayoutParams.WRAP_CONTENT;
	private final int FULL = LinearLayout.LayoutParams.MATCH_PARENT;
	
	
	/*******************************对象******************************/
	private WebView wv;
	private LinearLayout linear;
	private String pay_url;
	private ProgressBar pb;
	/**
	 * Set from the "isXX" extra; when true, in-page navigation goes through loadWXUrl so each
	 * request carries a referrer.
	 */
	private boolean isWX = false;
	/**
	 * The JavaScript dialog currently on screen, kept so that a new one can dismiss it first.
	 */
	private AlertDialog dialog;
	

	/**
	 * 创建界面并加载支付地址
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// initView runs before the extras are read because it creates wv, and the null check below
		// depends on that.
		setContentView(initView());

		pay_url = getIntent().getStringExtra("pay_url");
		
		// With no URL there is nothing to show, so the callback gets false and the screen closes;
		// the return keeps loadUrl from running.
		if (pay_url == null || wv == null) {
			isClose(false);
			finish();
			return;
		}
		isWX = getIntent().getBooleanExtra("isXX", false);
		
		wv.loadUrl(pay_url);
		
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	
	/**
	 * 初始化视图
	 */
	private View initView() {
		linear = new LinearLayout(OSPaymentWebView.this);
		linear.setLayoutParams(new LinearLayout.LayoutParams(FULL, FULL));
		linear.setOrientation(LinearLayout.VERTICAL);
		linear.setBackgroundColor(Color.WHITE);
		
		/*************************标题*************************/
		TextView tvTitle = new TextView(OSPaymentWebView.this);
		tvTitle.setTextColor(Color.WHITE);
	    tvTitle.setText(OsLocalUtils.findStringByName(OSPaymentWebView.this, "ui_payment_title"));
	    tvTitle.setTextSize(16);
		// The measured text height is the unit for the bar: the bar is twice this height and the
		// close icon is a square of this height. For example, text 20 px high gives a 40 px bar
		// and a 20 x 20 icon.
		int title_height = getTextViewHeight(tvTitle);
		
		RelativeLayout.LayoutParams relParams;
		
	    /*********************标题栏及关闭按钮**********************/
		RelativeLayout rl = new RelativeLayout(OSPaymentWebView.this);
		LinearLayout.LayoutParams linParams = new LinearLayout.LayoutParams(FULL, title_height*2);
		rl.setLayoutParams(linParams);
		rl.setBackgroundColor(Color.rgb(0x36, 0x36, 0x36));
		linear.addView(rl);
	    
		relParams = new RelativeLayout.LayoutParams(WRAP, WRAP); 
		relParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		tvTitle.setLayoutParams(relParams); 
		rl.addView(tvTitle);
		
		ImageView ivClose = new ImageView(OSPaymentWebView.this);
		relParams = new RelativeLayout.LayoutParams(title_height, title_height); 
		relParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		relParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		// A half-height top margin centres the icon vertically: in a 40 px bar, a 20 px icon with
		// a 10 px top margin leaves 10 px below it.
		relParams.topMargin = relParams.rightMargin = title_height / 2;
		ivClose.setLayoutParams(relParams);
		ivClose.setBackgroundDrawable(OSViewConstant.getBitmapDrawable(OSPaymentWebView.this, OsLocalUtils.findDrawableIdByName(OSPaymentWebView.this, "ui_payment_close")));
		ivClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A user close reports true, meaning the page was shown.
				isClose(true);
				finish();
			}
		});
		rl.addView(ivClose);
		
		/***********************进度提示条***********************/
		try {
			// If anything in this block throws, the page still loads; the client callbacks check
			// pb for null.
			pb = new ProgressBar(OSPaymentWebView.this, null, android.R.attr.progressBarStyleHorizontal);
			// The bar is 2 dp high, converted to pixels for this display.
			linParams = new LinearLayout.LayoutParams(FULL, OsLocalUtils.getDpToPx(OSPaymentWebView.this, 2));
			pb.setLayoutParams(linParams);
			pb.setVisibility(View.VISIBLE);
			// This starting value holds only until onPageStarted resets it to 0.
			pb.setProgress(50);
			linear.addView(pb);
		}catch(Exception e){
			e.printStackTrace();
		}
		
	    /********************WebView显示：支付宝、微信支付********************/
		wv = new WebView(OSPaymentWebView.this);
		try {
			// Catching Error as well as Exception keeps a failure of these calls from stopping
			// view setup.
			wv.removeJavascriptInterface("searchBoxJavaBridge_");
			wv.removeJavascriptInterface("accessibility");
			wv.removeJavascriptInterface("accessibilityTraversal");
		}catch(Exception e) {
			e.printStackTrace();
		}catch(Error e2){
			e2.printStackTrace();
		}
		linParams = new LinearLayout.LayoutParams(FULL, FULL);
		wv.setLayoutParams(linParams);
		linear.addView(wv);
		
		// Settings and clients must be in place before onCreate calls loadUrl.
		initWebView(wv);
			
		return linear;
	}
	
	
	
	
	/**
	 * WebView设置
	 */
	@SuppressLint("NewApi")
	private void initWebView(final WebView temp) {
		/*************************WebView设置*******
		 * WebViewClient主要用来监听webview的一些消息，例如网页内容连接跳转（支付宝支付），以及页面各种操作事件。
		 * WebChromeClient则主要是处理JavaScript消息的，
		 * 就是相当于js与android 交互的各种事件消息与方法
		 */
	    //支持javascript
		WebSettings settings = temp.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);//JS打开窗口
		settings.setLoadsImagesAutomatically(true);//自动加载图片
		settings.setUseWideViewPort(true);
		settings.setDomStorageEnabled(true);
		// 1024*1024*4 = 4,194,304 bytes, which is 4 MB of application cache.
		settings.setAppCacheMaxSize(1024*1024*4);//设置缓冲的大小
		String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();//设置Application的cache缓冲目录
		
		//不加载混合内容
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			try {
				settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		settings.setSavePassword(false);//不保存密码
		settings.setAppCachePath(appCachePath);
		settings.setAllowFileAccess(true);//是否允许访问文件
		settings.setAppCacheEnabled(true);//是否开启缓冲
		settings.setLoadWithOverviewMode(true);
		
		temp.setWebViewClient(new WebViewClient(){
			
			// Starts null and is filled on first use from the "default_xx_url" string. After each
			// load it holds the previous URL, so the first request sends the resource value as
			// referrer and the next one sends the first URL.
			String defUrl = null;
			
			private void loadWXUrl(WebView view,String url) {
				if (defUrl == null) {
					defUrl = OsLocalUtils.findStringByName(OSPaymentWebView.this, "default_xx_url");
				}
				
				// The URL goes through escapeJsString so that it stays inside the script's string
				// literal whatever characters it holds.
				if ("4.4.3".equals(Build.VERSION.RELEASE) || "4.4.4".equals(Build.VERSION.RELEASE)) {
					//这两个版本通过脚本跳转以带上来源页
					view.loadDataWithBaseURL(defUrl,"<script>window.location.href=\"" + escapeJsString(url) + "\";</script>","text/html", "utf-8", null);
				}else{
					// On other versions the referrer is passed directly as an extra request
					// header.
					Map<String, String> extraHeaders = new HashMap<String, String>();  
					extraHeaders.put("Referer", defUrl);  
					view.loadUrl(url, extraHeaders);
				}
				// Recorded so that the next navigation names this page as its referrer.
				defUrl = url;
			}
			
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				OsLocalUtils.logPrint("WebView页面:" + url);
				
				final Context context = OSPaymentWebView.this;
				
				
				// Alipay links are handed to whatever app handles ACTION_VIEW for them. If none
				// does, startActivity throws and a dialog offers to open the download page in a
				// browser.
				if(url.startsWith("alipays:") || url.startsWith("alipay")){//跳转到支付宝
					try{
						context.startActivity(new Intent("android.intent.action.VIEW",Uri.parse(url)));
					}catch(Exception e){
						new AlertDialog.Builder(OSPaymentWebView.this)
						.setMessage(OsLocalUtils.findStringByName(OSPaymentWebView.this, "ui_alipay_nofound"))
						.setPositiveButton(OsLocalUtils.findStringByName(OSPaymentWebView.this, "ui_installed_now"), 
								new DialogInterface.OnClickListener() {
			
								@Override
								public void onClick(DialogInterface dialog, int which) {
									Uri uri = Uri.parse("https://d.alipay.com");
									context.startActivity(new Intent("android.intent.action.VIEW",uri));
								}
							}).
							setNegativeButton(OsLocalUtils.findStringByName(OSPaymentWebView.this, "ui_cancel"), null).show();
					}
				} else if (url.startsWith("weixin://wap/pay?") || url.startsWith("mqqapi://")) {
					try{
						Intent intent = new Intent();  
						intent.setAction(Intent.ACTION_VIEW); 
						intent.setData(Uri.parse(url));
						startActivity(intent); 
					}catch(Exception e){
						Toast.makeText(OSPaymentWebView.this, OsLocalUtils.findStringByName(OSPaymentWebView.this, "ui_app_nofound"), Toast.LENGTH_SHORT).show();
					}
				}else{
					// Every other URL stays in this WebView, through the referrer path when isWX
					// is set.
					if (isWX) {
						loadWXUrl(view,url);
					}else {
						view.loadUrl(url);
					}
				}
				
				// Returning true stops the WebView from loading the URL itself. Each branch above
				// has already handled it, so returning false would load the page twice.
				return true; 
			}
			
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				try{
					if(pb!=null){
						// Resetting to 0 and showing the bar lets onProgressChanged drive it for
						// the new page.
						pb.setProgress(0);
						pb.setVisibility(View.VISIBLE);
					}
				}catch(Exception e){
				}
			}
			
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler,SslError error) { 
				// 证书错误时停止加载
				handler.cancel();
			 }
			
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				if(pb!=null){
					// Once the bar is hidden, onProgressChanged stops updating it until the next
					// page start.
					pb.setVisibility(View.GONE);
				}
			}
			
		});
		
		temp.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				
				if(pb!=null && pb.getVisibility() == View.VISIBLE){
					pb.setProgress(newProgress);
				}
			}
			
			/**
			 * 通过js显示alert框
			 */
			@Override
			public boolean onJsAlert(WebView view, String url, String message,JsResult result) {
				Log.i("PayWebLog", "onJsAlert");
				// Returning true stops the WebView from showing its own dialog; the JsResult is
				// settled by the buttons in showDialog.
				showDialog(message,result);
				return true;
			}
			
			/**
			 * 通过js显示confirm对话框
			 */
			@Override
			public boolean onJsConfirm(WebView view, String url, String message,JsResult result) {
				Log.i("PayWebLog", "onJsConfirm");
				showDialog(message,result);
				return true;
			}
			
			/**
			 * 通过js显示prompt对话框
			 */
			@Override
			public boolean onJsPrompt(WebView view, String url, String message,String defaultValue, JsPromptResult result) {
				Log.i("PayWebLog", "onJsPrompt");
				// No input field is shown, so a prompt is answered only by confirm or cancel, with
				// no text from the user.
				showDialog(message,result);
				return true;
			}

			// Builds a two-button dialog tied to result: the neutral button confirms and the
			// negative button cancels.
			private void showDialog(String message,final JsResult result) {
				try{
					AlertDialog.Builder dialog = new AlertDialog.Builder(OSPaymentWebView.this);
					dialog.setTitle("提示");
					dialog.setMessage(message);
					dialog.setNeutralButton("确认", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							result.confirm();
						}
					});
					dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							result.cancel();
							dialog.dismiss();
						}
					});
					// The back key and outside touches cannot close the dialog, so the user must
					// press a button.
					dialog.setCancelable(false);

					// Only one JavaScript dialog is kept on screen: a visible earlier one is
					// dismissed before the new one is shown.
					if (OSPaymentWebView.this.dialog != null && OSPaymentWebView.this.dialog.isShowing()) {
						try{
							OSPaymentWebView.this.dialog.dismiss();
							OSPaymentWebView.this.dialog = null;
						}catch(Exception e){
							e.printStackTrace();
						}
					}
					
					OSPaymentWebView.this.dialog = dialog.create();
					OSPaymentWebView.this.dialog.show();
				}catch(Exception e){
					e.printStackTrace();
				}
		     }

		});
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// JavaScript is turned back on here and turned off in onStop, so page scripts run only
		// while the screen is visible.
		if(wv!=null)
			wv.getSettings().setJavaScriptEnabled(true);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		if(wv!=null)
			wv.getSettings().setJavaScriptEnabled(false);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Leaving with the back key counts as a user close, the same as the close icon.
		isClose(true);
		finish();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The WebView is destroyed first and then detached from the layout, inside a try so a
		// failure here cannot crash teardown.
		if(linear!=null && wv!=null){
			try{
				wv.destroy();
				linear.removeView(wv);
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}
	}
	/**
	 * 通知支付界面已关闭
	 */
	public void isClose(boolean shown) {
		// The listener comes from the CallBackServer singleton; when none is registered, closing
		// notifies nobody.
		OsPayViewClose close = CallBackServer.getInstance().getPayCloseView();
		if (close != null) {
			close.viewClose(shown);
		}
	}
	
	
	private static String escapeJsString(String value) {
		StringBuilder sb = new StringBuilder(value.length());
		for (char c : value.toCharArray()) {
			if (c < 0x20 || c == '"' || c == '\'' || c == '\\' || c == '<' || c == '>'
					|| c == '&' || c == '/' || c == '\u2028' || c == '\u2029') {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
	
	private int getTextViewHeight(TextView view){
		Paint paint = view.getPaint(); 
		Paint.FontMetrics dm = paint.getFontMetrics();
		// top is negative, so descent - top is the full glyph height; it is rounded up and 2 px
		// are added. For example, top -18.5 and descent 4.2 give 22.7, which rounds to 23, so the
		// result is 25.
		return (int) Math.ceil(dm.descent - dm.top) + 2;   
	}
	
	
}
