/*
 * Static helpers that show fragments in a container view and remember the last one started in a
 * shared static field. Both startFragment forms replace the container's content and record the
 * fragment. removeFragment does not touch that record, so it can still point at a removed
 * fragment. hasBack uses the record to pass a back press to the current screen, except for two
 * named entry fragments.
 */
package com.login.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.login.fragment.base.OSBaseFragment;
import com.task.util.Constant;

public class OSFragmentManager {

	private static OSBaseFragment currentFragment;

	public static void startFragment(FragmentActivity activity,
			int containerViewId, Fragment fragment) {
		FragmentManager fm = activity.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// The cast throws ClassCastException for any fragment that does not extend OSBaseFragment,
		// and this happens before anything is committed.
		currentFragment = (OSBaseFragment) fragment;
		ft.replace(containerViewId, fragment);
		ft.commitAllowingStateLoss();
	}

	public static void startFragment(FragmentActivity activity,
			int containerViewId, Fragment fragment, Bundle bundle) {
		FragmentManager fm = activity.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// Arguments are attached before the replace, so the fragment can read them as soon as it
		// is created.
		fragment.setArguments(bundle);
		currentFragment = (OSBaseFragment) fragment;
		ft.replace(containerViewId, fragment);
		ft.commitAllowingStateLoss();
	}

	public static void removeFragment(FragmentActivity activity,
			Fragment fragment) {
		FragmentManager fm = activity.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.remove(fragment);
		ft.commitAllowingStateLoss();
	}

	public static String getBundleValueOfType(Fragment fragment) {
		Bundle bundle = fragment.getArguments();
		// Falls back to KEY_LOGIN when there are no arguments, or when the login-type entry is
		// absent or empty.
		if (bundle != null && bundle.getString(Constant.BundleKeys.KEY_BUNDLE_LOGINTYPE) != null
				&& !"".equals(bundle.getString(Constant.BundleKeys.KEY_BUNDLE_LOGINTYPE))) {
			return bundle.getString(Constant.BundleKeys.KEY_BUNDLE_LOGINTYPE);
		}
		return Constant.BundleKeys.KEY_LOGIN;
	}

	public static void finish(FragmentActivity activity) {
		activity.finish();
	}

	public static boolean hasBack() {
		// Fragments are told apart by a substring of their toString(); a false result means the
		// caller must handle the back press itself.
		if (currentFragment != null
				&& !currentFragment.toString().contains("OsFirstFragment")
				&& !currentFragment.toString().contains("OsChangeLoginFragment")) {
			currentFragment.onBackPress();
			return true;
		} else {
			return false;
		}
	}

	public static OSBaseFragment getCurrentFragment() {
		return currentFragment;
	}
}
