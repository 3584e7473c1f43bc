/*
 * Shows a web page, whose address comes from the os_proxy_url string resource, below a title
 * banner and a close image, with all views built in code. onCreate calls initView, which creates
 * the views, stores the WebView in wv and has initWebView configure it. onStart then loads the URL
 * each time the activity becomes visible. JavaScript is turned on in onResume and off in onStop.
 * Back navigation steps through the page history before finishing, and onDestroy detaches and
 * destroys the WebView.
 */
package com.login.fragment.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.task.util.OSViewConstant;
import com.task.util.OsLocalUtils;
import com.task.util.OsResource;

/**
 * 类描述：快速返回界面
 */
public class OSProxyActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initView());

    }

    @Override
    public void onStart() {
        super.onStart();
        if (wv != null) {
            // This runs on every onStart, so each return to the foreground loads the page again
            // from the resource URL.
            wv.loadUrl(OsLocalUtils.findStringByName(OSProxyActivity.this, "os_proxy_url"));
        }
    }

    private final int WRAP = LinearLayout.LayoutParams.WRAP_CONTENT;
    private final int FULL = LinearLayout.LayoutParams.MATCH_PARENT;
    /**
     * The root container is kept in a field so onDestroy can remove the WebView from it before
     * destroying it.
     */
    private LinearLayout linear;

    private View initView() {
        linear = new LinearLayout(this);
        linear.setLayoutParams(new LinearLayout.LayoutParams(FULL, FULL));
        linear.setOrientation(LinearLayout.VERTICAL);
        linear.setBackgroundColor(Color.rgb(253, 245, 230));
        RelativeLayout reLayout = new RelativeLayout(this);
        reLayout.setLayoutParams(new LinearLayout.LayoutParams(FULL, WRAP));
        linear.addView(reLayout);

        ImageView imageTop = new ImageView(this);
        // The banner width uses the shorter screen side so it fits in either orientation. Example:
        // {1920, 1080} gives widthT 1080 and heightT (int)(84240 / 992f) = 84, which keeps the
        // 992:78 image ratio.
        int[] best = OSViewConstant.getScreenBase(OSProxyActivity.this);
        int widthT = 0;
        if (best[0] > best[1]) {
            widthT = best[1];
        } else {
            widthT = best[0];
        }
        int heightT = (int) (widthT * 78 / 992f);
        int margin = OsLocalUtils.getDpToPx(OSProxyActivity.this, 10);

        RelativeLayout.LayoutParams rp1 = new RelativeLayout.LayoutParams(widthT, heightT);
        rp1.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        rp1.topMargin = margin;
        imageTop.setLayoutParams(rp1);
        imageTop.setBackgroundDrawable(OSViewConstant.getBitmapDrawable(this, OsLocalUtils.findDrawableIdByName(this, OsResource.OS_DRAWABLE_PROXY_TITLE)));
        reLayout.addView(imageTop);

        ImageView img = new ImageView(this);
        // The close image is a square twice the banner height, 168 px in that example, pinned to
        // the top-right corner. It has no top margin, so it starts above the banner's margin.
        int side = heightT * 2;
        RelativeLayout.LayoutParams rp2 = new RelativeLayout.LayoutParams(side, side);
        rp2.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        rp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        img.setLayoutParams(rp2);
        img.setBackgroundDrawable(OSViewConstant.getBitmapDrawable(this, OsLocalUtils.findDrawableIdByName(this, OsResource.OS_DRAWABLE_BTN_CLOSE_DOWN)));
        img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        reLayout.addView(img);


        wv = new WebView(this);
        // Removes three JavaScript interfaces by name. Error is caught as well as Exception so
        // that a NoSuchMethodError on platform versions without removeJavascriptInterface does not
        // stop the view from being built.
        try {
            wv.removeJavascriptInterface("searchBoxJavaBridge_");
            wv.removeJavascriptInterface("accessibility");
            wv.removeJavascriptInterface("accessibilityTraversal");
        } catch (Exception e) {
            e.printStackTrace();
        } catch (java.lang.Error e) {
            e.printStackTrace();
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(FULL, FULL);
        lp.topMargin = margin;
        // The bottom margin is twice the 10 dp used on the other sides.
        lp.bottomMargin = margin * 2;
        lp.leftMargin = margin;
        lp.rightMargin = margin;
        wv.setLayoutParams(lp);
        linear.addView(wv);

        initWebView(wv);

        return linear;
    }

    /**
     * Assigned in initView during onCreate. The lifecycle and back handlers still check it for
     * null before use.
     */
    WebView wv;

    @SuppressLint("NewApi")
    private void initWebView(WebView wvl) {
        WebSettings settings = wvl.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        // Allows 4 * 1024 * 1024 = 4,194,304 bytes of application cache, stored in the app's cache
        // directory set below.
        settings.setAppCacheMaxSize(4 * 1024 * 1024);
        String appCacheDir = this.getApplicationContext().getCacheDir().getAbsolutePath();
        // Mixed-content mode exists only from Lollipop on. NEVER_ALLOW blocks insecure
        // subresources on secure pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        settings.setAppCachePath(appCacheDir);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setLoadWithOverviewMode(true);

        // Every link is loaded in this same WebView, and returning true stops the system from
        // handing the URL to another app.
        wvl.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                view.loadUrl(url);
                return true;
            }

        });


    }

    @Override
    public void onResume() {
        super.onResume();
        if (wv != null) {
            // JavaScript is on while the activity is in the foreground and off from onStop on.
            wv.getSettings().setJavaScriptEnabled(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (wv != null) {
            wv.getSettings().setJavaScriptEnabled(false);
        }
    }


    @Override
    public void onBackPressed() {
        if (wv != null) {
            // Back moves one page back in the WebView history and finishes the activity only when
            // there is no earlier page.
            if (wv.canGoBack()) {
                wv.goBack();
            } else {
                finish();
            }
        } else {
            finish();

        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (wv != null) {
                if (wv.canGoBack()) {
                    wv.goBack();
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its parent before destroy() is called on it.
        if (linear != null && wv != null) {
            linear.removeView(wv);
            wv.destroy();
        }
    }
}
