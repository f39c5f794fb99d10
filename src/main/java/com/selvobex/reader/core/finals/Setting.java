/*
 * Holds the reader's display settings as an enum singleton: theme, font sizes, title and content
 * colors, brightness, auto brightness and night mode. loadSetting() first loads line spacing,
 * typefaces and bookmarks, then restores its own fields from SharedPreTool. Each setter updates
 * its field and persists it, and some also apply the value to the screen or the page widget. Class
 * initialization reads colors through BootStrap.context, so that context must be set before the
 * enum is first used.
 */
package com.selvobex.reader.core.finals;

import android.app.Activity;
import android.support.v4.content.ContextCompat;

import com.selvobex.reader.core.BootStrap;
import com.selvobex.reader.core.client.ReaderEngine;
import com.selvobex.reader.core.utils.ScreenUtils;
import com.selvobex.reader.core.utils.SharedPreTool;
import com.beltetec.reader.zy.bb.R;

/**
 * 保存阅读的设置信息
 */
public enum Setting {

    INSTANCE;
    private static final boolean default_isNightModel = false;
    private static final int default_theme = 3;
    public static final float FONT_SIZE_MAX = ScreenUtils.spToPx(30);
    public static final float FONT_SIZE_MIN = ScreenUtils.spToPx(10);
    public static final float FONT_SIZE_STEP = ScreenUtils.spToPx(1);
    private static final float default_contentFontSize = ScreenUtils.spToPx(15);
    private static final float default_titleFontSize = ScreenUtils.spToPx(20);
    /**
     * The day colors also serve as defaults for the stored colors.
     */
    private static final int default_colorTitle = ContextCompat.getColor(BootStrap.context, R.color.chapter_title_day);
    private static final int default_colorContent = ContextCompat.getColor(BootStrap.context, R.color.chapter_content_day);
    private boolean isOpenAutoBrightness;
    private int theme;
    private int brightness;
    private float titleFontSize;
    private float contentFontSize;
    private int colorContent;
    private int colorTitle;
    private boolean isNightModel;

    /**
     * Expects BootStrap.context to be an Activity, since it is cast for the brightness call below.
     */
    public void loadSetting() {
        LineSpaceDefine.INSTANCE.load();
        TypefaceDefine.INSTANCE.load();
        BookMarkManager.getInstance().load();
        theme = SharedPreTool.P.getInt("theme", default_theme);
        contentFontSize = SharedPreTool.P.getFloat("contentFontSize", default_contentFontSize);
        titleFontSize = SharedPreTool.P.getFloat("titleFontSize", default_titleFontSize);
        colorTitle = SharedPreTool.P.getInt("colorTitle", default_colorTitle);
        colorContent = SharedPreTool.P.getInt("colorContent", default_colorContent);
        isNightModel = SharedPreTool.P.getBoolean("isNightModel", default_isNightModel);
        // Reapplying night mode here overwrites the colors just read with the day or night
        // resource colors, and stores those.
        setNightModel(isNightModel);
        // Brightness defaults to 50 and is applied to the screen right away, not only stored.
        brightness = SharedPreTool.P.getInt("brightness", 50);
        setBrightness(brightness, (Activity) BootStrap.context);
        isOpenAutoBrightness = SharedPreTool.P.getBoolean("isOpenAutoBrightness", false);
        if (isOpenAutoBrightness) {
        }
    }

    public int getTheme() {
        return theme;
    }

    public float getTitleFontSize() {
        return titleFontSize;
    }

    public int getColorTitle() {
        return colorTitle;
    }

    public int getColorContent() {
        return colorContent;
    }

    public float getContentFontSize() {
        return contentFontSize;
    }

    /**
     * Clamps into [FONT_SIZE_MIN, FONT_SIZE_MAX], both in pixels, and stores the clamped size. The
     * page widget receives the size truncated to int, and only while ReaderEngine is started.
     */
    public void setContentFontSize(float contentFontSize) {
        if (contentFontSize > FONT_SIZE_MAX)
            contentFontSize = FONT_SIZE_MAX;
        else if (contentFontSize < FONT_SIZE_MIN)
            contentFontSize = FONT_SIZE_MIN;
        this.contentFontSize = contentFontSize;
        SharedPreTool.P.put("contentFontSize", contentFontSize);
        if (ReaderEngine.getInstance().isStart())
            ReaderEngine.getInstance().getmPageWidget().setFontSize((int) contentFontSize);
    }


    public void setColorContent(int colorContent) {
        this.colorContent = colorContent;
        SharedPreTool.P.put("colorContent", colorContent);

    }

    public void setColorTitle(int colorTitle) {
        this.colorTitle = colorTitle;
        SharedPreTool.P.put("colorTitle", colorTitle);
    }

    public int getBrightness() {
        return brightness;
    }

    /**
     * Passes the raw value to ScreenUtils; this class does not range-check it.
     */
    public void setBrightness(int brightness, Activity activity) {
        this.brightness = brightness;
        SharedPreTool.P.put("brightness", brightness);
        ScreenUtils.setScreenBrightness(brightness, activity);
    }

    /**
     * Takes the activity from ReaderEngine, whereas loadSetting uses BootStrap.context.
     */
    public void setOpenAutoBrightness(boolean isOpenAutoBrightness) {
        this.isOpenAutoBrightness = isOpenAutoBrightness;
        SharedPreTool.P.put("isOpenAutoBrightness", isOpenAutoBrightness);
        if (isOpenAutoBrightness) {
            ScreenUtils.startAutoBrightness(ReaderEngine.getInstance().getActivity());
        } else {
            ScreenUtils.stopAutoBrightness(ReaderEngine.getInstance().getActivity());
        }
    }

    public boolean isOpenAutoBrightness() {
        return isOpenAutoBrightness;
    }

    public void setTheme(int theme) {
        // theme 5 switches to night mode without being stored as the theme
        if (theme == 5) {
            setNightModel(true);
        } else {
            setNightModel(false);
            this.theme = theme;
            SharedPreTool.P.put("theme", theme);
        }
    }

    public boolean isNightModel() {
        return isNightModel;
    }

    /**
     * Each call resets both colors to the matching day or night resource color and persists them,
     * replacing any custom colors set earlier.
     */
    public void setNightModel(boolean isNightModel) {
        this.isNightModel = isNightModel;
        SharedPreTool.P.put("isNightModel", isNightModel);
        if (isNightModel) {
            setColorTitle(ContextCompat.getColor(BootStrap.context, R.color.chapter_title_night));
            setColorContent(ContextCompat.getColor(BootStrap.context, R.color.chapter_content_night));
        } else {
            setColorTitle(ContextCompat.getColor(BootStrap.context, R.color.chapter_title_day));
            setColorContent(ContextCompat.getColor(BootStrap.context, R.color.chapter_content_day));
        }
    }
}
