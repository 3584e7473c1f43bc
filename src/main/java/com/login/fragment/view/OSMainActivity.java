/*
 * Hosts the login flow in one screen-sized fragment container and picks the first fragment from
 * the intent's login-type extra, both in onCreate and again in onNewIntent. starFragment stores
 * that extra in type, and the decor-view click listener reads it, so a tap outside the content
 * cancels only a bind flow. A back press with no back step in OSFragmentManager reports a back
 * code to the login listener and closes the activity. Permission and activity results go first to
 * the fragment that OSFragmentManager reports as current, then to super.
 */
package com.login.fragment.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.login.callback.OsBindListener;
import com.login.fragment.OSFragmentManager;
import com.login.fragment.base.OSBaseFragment;
import com.task.bean.LoginParameters;
import com.task.callback.CallBackServer;
import com.task.util.Constant;
import com.task.util.OSViewConstant;
import com.task.util.OsLocalUtils;
import com.task.util.OsResource;

/**
 * 类描述：登陆主Activity
 */
@SuppressLint("NewApi")
public class OSMainActivity extends FragmentActivity {
    /**
     * Empty until starFragment sees a non-empty login-type extra, so the outside-tap handler does
     * nothing unless bind mode was requested.
     */
    private String type = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(OsLocalUtils.findLayoutIdByName(this, OsResource.OS_LAYOUT_FRAGMENT));
        int[] screen = OSViewConstant.getSreen(this);
        int layoutId = OsLocalUtils.findViewIdByName(this, OsResource.OS_ID_FRAGMENTID);

        LinearLayout layout = (LinearLayout) findViewById(layoutId);
        layout.getLayoutParams().width = screen[0];
		layout.getLayoutParams().height = screen[1];

        //event of click out
        View decoreView = getWindow().getDecorView();
        decoreView.setClickable(true);
        // In bind mode a tap on the window background tells the bind listener, if one is
        // registered, that binding was cancelled, then closes the activity. In any other mode the
        // tap is ignored.
        decoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constant.BundleKeys.KEY_BIND.equals(type)) {
                    OsBindListener bindListener = CallBackServer.getInstance().getOnBindListener();
                    if (bindListener != null) {
                        bindListener.bindCancel();
                    }
                    finish();
                }
            }
        });


		// Tapping the container hides the soft keyboard. getCurrentFocus() can be null when no
		// view has focus, and the catch swallows that exception and any other, so the tap then
		// does nothing.
		layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try{
					InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);  
					manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); 
				} catch (Exception e) {
					
				}
				
				
			}
		});
		
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screen[0], screen[1]);
		layout.setLayoutParams(layoutParams);
	
        Bundle bundle = this.getIntent().getExtras();
        // Extras are null when the activity is started without them. The empty bundle keeps
        // starFragment free of null checks and leads it to its default branch, OSFirstFragment.
        bundle = (bundle == null) ? new Bundle() : bundle;
        starFragment(layoutId, bundle);

    }

    /**
     * Selects the fragment by login type. For the login type it shows OSFirstFragment when no
     * login type is stored locally, otherwise OSQuicklyFragment. For bind it shows the register
     * fragment. Any other non-empty value updates type but starts no fragment. A missing or empty
     * value shows OSFirstFragment and leaves type unchanged.
     */
    private void starFragment(int id, Bundle bundle) {
        if (bundle.getString(Constant.BundleKeys.KEY_BUNDLE_LOGINTYPE) != null && !bundle.getString(Constant.BundleKeys.KEY_BUNDLE_LOGINTYPE).equals("")) {
            type = bundle.getString(Constant.BundleKeys.KEY_BUNDLE_LOGINTYPE);
            if (type.equals(Constant.BundleKeys.KEY_LOGIN)) {
                String loginType = OsLocalUtils.getLocalValue(this, Constant.Keys.KEY_LOGINTYPE);
                if (loginType == null || "".equals(loginType)) {
                    OSFragmentManager.startFragment(this, id, new OSFirstFragment(), bundle);
                } else {
                    OSFragmentManager.startFragment(this, id, new OSQuicklyFragment(), bundle);
                }
            } else if (type.equals(Constant.BundleKeys.KEY_BIND)) {
            	OSRegsiterFragment register = new OSRegsiterFragment();
                // The register fragment gets a new bundle holding only the login type, so other
                // incoming extras are not passed on.
                Bundle bd = new Bundle();
                bd.putString(Constant.BundleKeys.KEY_BUNDLE_LOGINTYPE, type);
                OSFragmentManager.startFragment(this, id, register, bd);
            }
        } else {
            OSFirstFragment fragment = new OSFirstFragment();
            OSFragmentManager.startFragment(this, id, fragment, bundle);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs the same selection with the new intent's extras in the same container. If the new
        // extras have no login type, type keeps its earlier value.
        int layoutId = OsLocalUtils.findViewIdByName(this, OsResource.OS_ID_FRAGMENTID);
        Bundle bundle = intent.getExtras();
        bundle = (bundle == null) ? new Bundle() : bundle;
        starFragment(layoutId, bundle);
    }

    @Override
    public void onBackPressed() {
        // Only when hasBack() returns false is the back code reported and the activity finished.
        // When it returns true nothing more happens here, and super.onBackPressed() is never
        // called.
        if (!OSFragmentManager.hasBack()) {
            LoginParameters lp = new LoginParameters();
            lp.setCode(Constant.ReturnCode.LOGIN_BACK);
            if (null != CallBackServer.getInstance().getOnLoginListener()) {
                CallBackServer.getInstance().getOnLoginListener().onFinishLoginProcess(lp);
            }
            finish();
        }
    }

    @Override
	@SuppressLint("Override")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The current fragment gets the result before super. A null current fragment is skipped.
        OSBaseFragment baseFragment = OSFragmentManager.getCurrentFragment();
        if (baseFragment != null) {
            baseFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        OSBaseFragment baseFragment = OSFragmentManager.getCurrentFragment();
        if (baseFragment != null) {
            baseFragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
