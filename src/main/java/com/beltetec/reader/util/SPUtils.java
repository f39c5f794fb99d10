package com.beltetec.reader.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value settings in one SharedPreferences file. The type of the value (put) or of the
 * default (get) chooses the typed accessor, so a key must always be used with the same type.
 * This file is separate from ReaderApplication's share_pref / share_prefa.
 */
public class SPUtils {

    public static final String FILE_NAME = "reader_sp";

    private SPUtils() {

    }

    /**
     * Stores a String, Integer or Boolean; any other object is stored as its toString(). A
     * null value removes the key, so a later get returns the default.
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else {
            editor.putString(key, String.valueOf(object));
        }
        editor.apply();
    }

    /**
     * Reads key with the accessor matching defaultObject's type and returns defaultObject when
     * the key is unset. Returns null for a default that is not a String, Integer or Boolean.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getPreferences(context);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        }
        return null;
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
