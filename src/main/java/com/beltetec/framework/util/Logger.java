package com.beltetec.framework.util;

import android.util.Log;

import org.apache.http.Header;

/**
 * Thin wrapper over android.util.Log. enabled switches all output; debugEnabled adds the
 * per-connection timing lines of the framework.connection classes.
 */
public final class Logger {
	public static boolean enabled = true;
	public static boolean debugEnabled = false;

	public static void d(String tag, String msg) {
		if (enabled)
			Log.d(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		if (enabled)
			Log.e(tag, String.valueOf(msg));
	}

	public static void log(String tag, String msg) {
		if (enabled)
			Log.i(tag, String.valueOf(msg));
	}

	public static void debug(String tag, String msg) {
		if (enabled)
			Log.d(tag, String.valueOf(msg));
	}

	/**
	 * Logs msg, then one line per header.
	 */
	public static void debug(String tag, String msg, Header[] headers) {
		if (!enabled)
			return;
		Log.d(tag, String.valueOf(msg));
		if (headers != null) {
			for (Header header : headers) {
				Log.d(tag, header.getName() + ": " + header.getValue());
			}
		}
	}

	public static void info(String tag, String msg) {
		if (enabled)
			Log.i(tag, String.valueOf(msg));
	}

	public static void info(String tag, String msg, Throwable t) {
		if (enabled)
			Log.i(tag, String.valueOf(msg), t);
	}

	public static void warn(String tag, String msg) {
		if (enabled)
			Log.w(tag, String.valueOf(msg));
	}

	public static void error(String tag, String msg) {
		if (enabled)
			Log.e(tag, String.valueOf(msg));
	}

	public static void verbose(String tag, String msg) {
		if (enabled)
			Log.v(tag, String.valueOf(msg));
	}

	public static void logHeaders(String tag, String label, Header[] headers) {
		debug(tag, label, headers);
	}
}
