package com.beltetec.reader.ui.widget.readBookView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;

/**
 * Horizontal cover turn ("左右覆盖"): forward, the current page slides off to the left over the
 * next one; backward, the previous page slides back in from the left over the current one.
 */
public class FlipAnimationRender extends AnimationRender {

    private static final int SHADOW_WIDTH = 30;

    private final GradientDrawable mShadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
            new int[]{0x66000000, 0x00000000});

    public FlipAnimationRender(ReadBookView view) {
        super(view);
    }

    @Override
    protected float getTurnDistance() {
        return mView.getWidth();
    }

    @Override
    public void onDraw(Canvas canvas, Bitmap curBitmap, Bitmap secBitmap, int paperColor) {
        int width = mView.getWidth();
        int height = mView.getHeight();
        // The sliding page and x of its right edge, which casts the shadow.
        Bitmap under;
        Bitmap moving;
        float left;
        if (mAnimType == 2) {
            under = secBitmap;
            moving = curBitmap;
            left = mOffset;
        } else {
            under = curBitmap;
            moving = secBitmap;
            left = mOffset - width;
        }
        canvas.drawBitmap(under, 0, 0, null);
        canvas.drawBitmap(moving, left, 0, null);
        int edge = (int) (left + width);
        mShadow.setBounds(edge, 0, edge + SHADOW_WIDTH, height);
        mShadow.draw(canvas);
    }
}
