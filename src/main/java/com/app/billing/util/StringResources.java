package com.app.billing.util;

import android.content.Context;

/**
 * 计费SDK的文字表
 *
 * Texts are looked up by key (smscancel, alipayfalse, inputrightno and the other keys the dialogs
 * and pay results use). The table's texts are not part of this source tree, so every key is
 * returned as it is. context is set by DialogActivity before it builds a dialog; SelectorUtil reads
 * its images through it.
 */
public final class StringResources {

	public static Context context;
	private static StringResources instance;

	public static synchronized StringResources getInstance() {
		if (instance == null) {
			instance = new StringResources();
		}
		return instance;
	}

	public final String getString(String key) {
		return key;
	}
}
