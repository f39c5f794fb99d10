package com.selvobex.reader.core.finals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.RelativeLayout;

import com.selvobex.reader.core.BootStrap;
import com.selvobex.reader.core.utils.ScreenUtils;
import com.beltetec.reader.zy.bb.R;

/**
 * 阅读背景: themes 0 to 4 are the day papers of the setting tiles rl_t1..rl_t5, and 5 is night.
 */
public final class ThemeManager {

    private static final int[] THEMES = {R.drawable.bg_white, R.drawable.bg_green, R.drawable.bg_jason,
            R.drawable.bg_lgold, R.drawable.bg_lgreen, R.drawable.bg_night};

    /**
     * The last bitmap handed out, kept so that reopening a chapter does not decode it again.
     */
    private static int lastTheme = -1;
    private static Bitmap lastBitmap;

    private ThemeManager() {
    }

    /**
     * Returns null for a theme outside 0 to 5. A drawable that is not a bitmap (a colour or a
     * shape) is drawn into a screen-sized bitmap.
     */
    public static synchronized Bitmap getThemeDrawable(int theme) {
        if (theme < 0 || theme >= THEMES.length) {
            return null;
        }
        if (theme != lastTheme || lastBitmap == null) {
            Drawable drawable = ContextCompat.getDrawable(BootStrap.context, THEMES[theme]);
            if (drawable instanceof BitmapDrawable) {
                lastBitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : ScreenUtils.getScreenWidth();
                int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : ScreenUtils.getScreenHeight();
                lastBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                drawable.setBounds(0, 0, width, height);
                drawable.draw(new Canvas(lastBitmap));
            }
            lastTheme = theme;
        }
        return lastBitmap;
    }

    /**
     * Gives the reader's container the same paper, so the panels open over it.
     */
    public static void setReaderTheme(int theme, RelativeLayout container) {
        if (container != null && theme >= 0 && theme < THEMES.length) {
            container.setBackgroundResource(THEMES[theme]);
        }
    }
}
