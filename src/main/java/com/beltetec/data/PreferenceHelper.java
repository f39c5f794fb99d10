package com.beltetec.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags of the push service in the preferences file "PushSDK": "isServiceRunning",
 * "isGetPushInfoSuccess" and "isNeedRun". A missing flag reads as false.
 */
public final class PreferenceHelper {
	private static PreferenceHelper instance = null;
	private final SharedPreferences prefs;

	private PreferenceHelper(Context context) {
		Context app = context.getApplicationContext();
		prefs = (app != null ? app : context).getSharedPreferences("PushSDK", Context.MODE_PRIVATE);
	}

	/**
	 * Only the first call's context is used.
	 */
	public static synchronized PreferenceHelper getInstance(Context context) {
		if (instance == null) {
			instance = new PreferenceHelper(context);
		}
		return instance;
	}

	public final void putBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}

	public final boolean getBoolean(String key) {
		return prefs.getBoolean(key, false);
	}

	public final boolean readBoolean(String key) {
		return getBoolean(key);
	}
}
