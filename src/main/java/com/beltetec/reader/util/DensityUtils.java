package com.beltetec.reader.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp to pixel conversion.
 */
public class DensityUtils {

    private DensityUtils() {

    }

    /**
     * Pixels for dpVal at the current density; negative values stay negative.
     */
    public static int dp2px(Context context, float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal,
                context.getResources().getDisplayMetrics());
    }
}
