/*
 * A process-wide holder of the application context that reads and writes long values in named
 * private SharedPreferences files. The file name is passed on every call.
 */
package com.beltetec.framework.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsHelper {
    private static PrefsHelper instance = null;
    Context appContext;
    
    private PrefsHelper(Context context) {
        // It keeps the application context rather than the caller's, so an Activity passed in is
        // not held.
        appContext = context.getApplicationContext();
    }
    
    public static PrefsHelper getInstance(Context context) {
        // Only the first call's context is used, and contexts passed in later calls are ignored.
        if (instance == null) {
            instance = new PrefsHelper(context);
        }
        return instance;
    }
    
    public final void putLong(String name, String key, long value) {
        SharedPreferences.Editor editor = appContext.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        // commit writes to disk before returning, so a getLong2 call made straight after sees the
        // value.
        editor.commit();
    }
    
    public final long getLong2(String name, String key) {
        // Returns 0 when the key is absent.
        return appContext.getSharedPreferences(name, Context.MODE_PRIVATE).getLong(key, 0);
    }
}
