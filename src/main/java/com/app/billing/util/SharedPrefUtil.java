package com.app.billing.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 计费SDK的本地存储
 *
 * One preferences file, named like the one BillingUtils keeps its UUID in. init must run before
 * any read or write; until then reads give null and writes are dropped.
 */
public final class SharedPrefUtil {

	static final String PREF_NAME = "com.app.billing";
	private static SharedPreferences prefs;

	public static void init(Context context) {
		if (context != null) {
			prefs = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		}
	}

	public static String getString(String key) {
		return prefs == null ? null : prefs.getString(key, null);
	}

	static void putBoolean(String key, boolean value) {
		if (prefs != null) {
			prefs.edit().putBoolean(key, value).commit();
		}
	}
}
