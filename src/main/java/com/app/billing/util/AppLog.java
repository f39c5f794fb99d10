package com.app.billing.util;

import android.util.Log;

/**
 * 计费SDK日志工具类
 *
 * Every method writes one line under the given tag when enabled is true, and nothing otherwise.
 * The many names are levels of the same android.util.Log output: trace, log and print write at
 * debug level.
 */
public final class AppLog {

	public static boolean enabled = true;

	public static void verbose(String tag, String msg) {
		if (enabled) Log.v(tag, String.valueOf(msg));
	}

	public static void debug(String tag, String msg) {
		if (enabled) Log.d(tag, String.valueOf(msg));
	}

	public static void info(String tag, String msg) {
		if (enabled) Log.i(tag, String.valueOf(msg));
	}

	public static void warn(String tag, String msg) {
		if (enabled) Log.w(tag, String.valueOf(msg));
	}

	public static void error(String tag, String msg) {
		if (enabled) Log.e(tag, String.valueOf(msg));
	}

	public static void trace(String tag, String msg) {
		debug(tag, msg);
	}

	public static void log(String tag, String msg) {
		debug(tag, msg);
	}

	public static void print(String tag, String msg) {
		debug(tag, msg);
	}

	public static void d(String tag, String msg) {
		debug(tag, msg);
	}

	public static void i(String tag, String msg) {
		info(tag, msg);
	}

	public static void w(String tag, String msg) {
		warn(tag, msg);
	}

	public static void e(String tag, String msg) {
		error(tag, msg);
	}
}
