package com.beltetec.reader.util;

import android.util.Log;

/**
 * Log shortcuts; nothing is logged when isDebug is false.
 */
public class L {

    public static boolean isDebug = true;

    private L() {

    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
