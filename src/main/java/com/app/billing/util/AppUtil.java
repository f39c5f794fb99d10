package com.app.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 应用配置与界面工具类
 *
 * getValue reads the SDK's settings from the application's manifest meta-data (for example the
 * Alipay merchant settings alipaypartner, alipayseller, alipayrsaprivate and alipaynotifyurl). A
 * key that is not declared there gives null.
 */
public final class AppUtil {

	private static AppUtil instance;
	private final Context context;

	private AppUtil(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized AppUtil getInstance(Context context) {
		if (instance == null) {
			instance = new AppUtil(context);
		}
		return instance;
	}

	public final String getValue(String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (info.metaData == null || info.metaData.get(key) == null) {
				return null;
			}
			return String.valueOf(info.metaData.get(key));
		} catch (Exception e) {
			AppLog.error("AppUtil.getValue()", key + ":" + e);
			return null;
		}
	}

	/** 隐藏软键盘 */
	public static void hideKeyboard(Activity activity) {
		if (activity == null)
			return;
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		View focus = activity.getCurrentFocus();
		if (focus == null) {
			focus = activity.getWindow().getDecorView();
		}
		if (imm != null) {
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	/** Stored in the same preferences file as SharedPrefUtil, once SharedPrefUtil.init has run. */
	public static void putBoolean(String key, boolean value) {
		SharedPrefUtil.putBoolean(key, value);
	}
}
