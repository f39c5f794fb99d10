package com.beltetec.reader.ui.widget.readBookView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;

/**
 * Page turn ("仿真翻页"): the turning page is folded over along a vertical line that follows the
 * finger. Left of the fold the page itself shows, then its back (paper colour with the text
 * showing through mirrored), and right of the fold the page underneath. Forward, the current page
 * turns away to the left; backward, the previous page unfolds back over the current one.
 */
public class CurlAnimationRender extends AnimationRender {

    private static final int SHADOW_WIDTH = 30;
    private static final int BACK_TEXT_ALPHA = 40;

    private final Paint mBackPaint = new Paint();
    private final Paint mBackTextPaint = new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final GradientDrawable mUnderShadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
            new int[]{0x88000000, 0x00000000});
    private final GradientDrawable mFoldShadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
            new int[]{0x00000000, 0x44000000});

    public CurlAnimationRender(ReadBookView view) {
        super(view);
        mBackTextPaint.setAlpha(BACK_TEXT_ALPHA);
    }

    /**
     * The fold travels the page width while the turned edge travels twice that.
     */
    @Override
    protected float getTurnDistance() {
        return 2 * mView.getWidth();
    }

    @Override
    public void onDraw(Canvas canvas, Bitmap curBitmap, Bitmap secBitmap, int paperColor) {
        int width = mView.getWidth();
        int height = mView.getHeight();
        Bitmap under;
        Bitmap turning;
        float fold;
        if (mAnimType == 2) {
            under = secBitmap;
            turning = curBitmap;
            fold = width + mOffset / 2;
        } else {
            under = curBitmap;
            turning = secBitmap;
            fold = mOffset / 2;
        }
        // The part of the page right of the fold lies mirrored on [2 * fold - width, fold].
        float backLeft = Math.max(0, 2 * fold - width);

        canvas.drawBitmap(under, 0, 0, null);

        canvas.save();
        canvas.clipRect(0, 0, fold, height);
        canvas.drawBitmap(turning, 0, 0, null);
        canvas.restore();

        canvas.save();
        canvas.clipRect(backLeft, 0, fold, height);
        mBackPaint.setColor(paperColor);
        mBackPaint.setColorFilter(mColorFilter);
        canvas.drawRect(backLeft, 0, fold, height, mBackPaint);
        canvas.translate(2 * fold, 0);
        canvas.scale(-1, 1);
        canvas.drawBitmap(turning, 0, 0, mBackTextPaint);
        canvas.restore();

        int foldX = (int) fold;
        mFoldShadow.setBounds(Math.max((int) backLeft, foldX - SHADOW_WIDTH), 0, foldX, height);
        mFoldShadow.draw(canvas);
        mUnderShadow.setBounds(foldX, 0, foldX + SHADOW_WIDTH, height);
        mUnderShadow.draw(canvas);
    }
}
