package com.selvobex.reader.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selvobex.reader.core.BootStrap;

/**
 * The reader's own preferences file. Every call goes through BootStrap.context, which must be set
 * first.
 */
public enum SharedPreTool {
    P;

    private static final String NAME = "reader_core_setting";

    private SharedPreferences preferences() {
        return BootStrap.context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    public float getFloat(String key, float defValue) {
        return preferences().getFloat(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public void put(String key, int value) {
        preferences().edit().putInt(key, value).commit();
    }

    public void put(String key, float value) {
        preferences().edit().putFloat(key, value).commit();
    }

    public void put(String key, boolean value) {
        preferences().edit().putBoolean(key, value).commit();
    }
}
