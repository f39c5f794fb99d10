package com.beltetec.reader.ui.widget.readBookView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;

/**
 * Vertical turn ("上下滑动"): dragging up slides the current page off the top over the next one;
 * dragging down slides the previous page back in from the top over the current one.
 */
public class FlipVoAnimationRender extends AnimationRender {

    private static final int SHADOW_HEIGHT = 30;

    private final GradientDrawable mShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
            new int[]{0x66000000, 0x00000000});

    public FlipVoAnimationRender(ReadBookView view) {
        super(view);
    }

    @Override
    protected float getTurnDistance() {
        return mView.getHeight();
    }

    @Override
    protected float getPosition(AnimationEvent event) {
        return event.mY;
    }

    @Override
    public void onDraw(Canvas canvas, Bitmap curBitmap, Bitmap secBitmap, int paperColor) {
        int width = mView.getWidth();
        int height = mView.getHeight();
        Bitmap under;
        Bitmap moving;
        float top;
        if (mAnimType == 2) {
            under = secBitmap;
            moving = curBitmap;
            top = mOffset;
        } else {
            under = curBitmap;
            moving = secBitmap;
            top = mOffset - height;
        }
        canvas.drawBitmap(under, 0, 0, null);
        canvas.drawBitmap(moving, 0, top, null);
        int edge = (int) (top + height);
        mShadow.setBounds(0, edge, width, edge + SHADOW_HEIGHT);
        mShadow.draw(canvas);
    }
}
