package com.beltetec.data;

import android.content.Context;

/**
 * Static access to the flags kept by {@link PreferenceHelper}.
 */
public final class DataConfig {
	private static PreferenceHelper helper = null;

	public static PreferenceHelper getInstance(Context context) {
		helper = PreferenceHelper.getInstance(context);
		return helper;
	}

	/**
	 * getInstance must have run first.
	 */
	public static boolean getBoolean(String key) {
		return helper != null && helper.getBoolean(key);
	}
}
