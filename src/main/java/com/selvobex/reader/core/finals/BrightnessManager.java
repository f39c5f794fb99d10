/*
 * Reads and sets screen brightness for the activity held by ReaderEngine, on a 0 to 255 scale. The
 * instance is created lazily with double-checked locking, and the volatile field makes the
 * finished instance visible to other threads.
 */
package com.selvobex.reader.core.finals;

import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import com.selvobex.reader.core.client.ReaderEngine;

/**
 * 亮度调节管理类
 */

public class BrightnessManager {

    private static volatile BrightnessManager INSTANCE = null;
    static final float MAX = 255.0F;

    private BrightnessManager() {
    }

    public static BrightnessManager getInstance() {
        if (INSTANCE == null) {
            synchronized (BrightnessManager.class) {
                if (INSTANCE == null) INSTANCE = new BrightnessManager();
            }
        }
        return INSTANCE;
    }

    public int getCurrent() {
        int brightness = 0;
        try {
            // Returns 0 when the system has no brightness value stored.
            brightness = Settings.System.getInt(ReaderEngine.getInstance().getActivity().getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return brightness;
    }

    public int getMax() {
        return (int) MAX;
    }

    public void setScreenBrightness(float value) {
        Window mWindow = ReaderEngine.getInstance().getActivity().getWindow();
        WindowManager.LayoutParams mParams = mWindow.getAttributes();
        // The window expects a fraction, so 127.5 becomes 0.5 and 255 becomes 1.0.
        float mValue = value / MAX;
        mParams.screenBrightness = mValue;
        mWindow.setAttributes(mParams);
        // Also writes the truncated value to the system setting, so brightness changes beyond this
        // window.
        Settings.System.putInt(ReaderEngine.getInstance().getActivity().getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, (int) value);
    }

}
