package com.selvobex.reader.core.finals;

import android.graphics.Typeface;

import com.selvobex.reader.core.utils.SharedPreTool;

/**
 * 字体管理: 1 normal, 2 sans serif, 3 serif, 4 monospace. The choice is kept under "typeface".
 */
public enum TypefaceDefine {
    INSTANCE;

    private int current = 1;

    public void load() {
        current = SharedPreTool.P.getInt("typeface", 1);
    }

    public int getCurrent() {
        return current;
    }

    /**
     * Values outside 1 to 4 are ignored.
     */
    public void setTypeface(int typeface) {
        if (typeface < 1 || typeface > 4) {
            return;
        }
        current = typeface;
        SharedPreTool.P.put("typeface", typeface);
    }

    public Typeface getCurrentTypeface() {
        switch (current) {
            case 2:
                return Typeface.SANS_SERIF;
            case 3:
                return Typeface.SERIF;
            case 4:
                return Typeface.MONOSPACE;
            default:
                return Typeface.DEFAULT;
        }
    }
}
