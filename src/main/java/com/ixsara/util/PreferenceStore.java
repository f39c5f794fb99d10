package com.ixsara.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 持久化存储类
 *
 * 
 */
public final class PreferenceStore {
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	/**
	 * 采用 static 变量的单件
	 */
	private static volatile PreferenceStore instance;

	private PreferenceStore(Context context, String name) {
		prefs = context.getSharedPreferences(
				name, Context.MODE_PRIVATE);
		// One editor is shared by all puts. Each put commits synchronously on the calling thread.
		editor = prefs.edit();
	}

	/**
	 * 获取单件
	 * @param context
	 * @param name
	 * @return
	 */
	public static PreferenceStore getInstance(Context context, String name) {
		// name matters only on first creation. Later calls get the store for the first name,
		// whatever name they pass.
		if (instance == null) {
			synchronized (SharedPreferences.class) {
				if (instance == null) {
					instance = new PreferenceStore(context, name);
				}
			}
		}
		return instance;
	}

	/**
	 * 储存Long类型的值
	 * 
	 * @param key
	 *            键
	 * @param value
	 *            值
	 */
	public final void putLong(String key, long value) {
		editor.putLong(key, value);
		editor.commit();
	}

	/**
	 * 存入布尔值
	 * 
	 * @param key
	 *            键值
	 * @param defValue
	 *            值
	 */
	public final void putBoolean(String key, boolean defValue) {
		editor.putBoolean(key, defValue);
		editor.commit();
	}

	/**
	 * 获取布尔值 默认false
	 * 
	 * @param key
	 *            键值
	 * @return boolean
	 */
	public final boolean getBoolean(String key) {
		// A stored false cannot be told apart from a missing key.
		return prefs.getBoolean(key, false);
	}

	/**
	 * 获取Long 默认 -1
	 * 
	 * @param key
	 *            键
	 * @return long
	 */
	public final long getLong(String key) {
		// A stored -1 cannot be told apart from a missing key.
		return prefs.getLong(key, -1);
	}
}
