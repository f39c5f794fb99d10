/*
 * Scales each ViewPager page so the centred page is largest and its neighbours shrink with
 * distance, using the same factor on both axes.
 */
package com.beltetec.reader.newui.widget.cycleviewpage;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ScalePageTransformer implements ViewPager.PageTransformer
{

    public static final float MAX_SCALE = 1.2f;

    public static final float MIN_SCALE = 0.6f;

    @Override
    public void transformPage(View view, float position)
    {

        // position:
        // -1:左一页
        // 0:中间页
        // 1:右一页

        if (position < -1)
        {
            position = -1;
        } else if (position > 1)
        {
            position = 1;
        }

        // tempScale is 1 minus the distance from centre after clamping. Position 0.5 gives 0.5, so
        // scale = 0.6 + 0.5 × 0.6 = 0.9, and position ±1 gives 0.6.
        float tempScale = position < 0 ? 1 + position : 1 - position;

        float slop = MAX_SCALE - MIN_SCALE;

        // scale(scaleX, scaleY):Scale the view by the specified factors.
        float scaleValue = MIN_SCALE + tempScale * slop;
        view.setScaleX(scaleValue);
        view.setScaleY(scaleValue);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
        {
            view.getParent().requestLayout();
        }
    }

}
