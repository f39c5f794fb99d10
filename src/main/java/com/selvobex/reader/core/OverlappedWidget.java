package com.selvobex.reader.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.widget.RelativeLayout;

import com.selvobex.reader.core.finals.Setting;
import com.selvobex.reader.core.finals.ThemeManager;
import com.selvobex.reader.core.utils.ScreenUtils;

/**
 * Cover turn (TYPE_OVERLAPPED). Forward: the current page slides off to the left over the next
 * page. Back: the previous page slides in from the left over the current page. The page edge
 * follows touch_down, the horizontal drag distance; a release runs it on to the end of the turn
 * (startAnimation) or back to the start (restoreAnimation) with mScroller.
 * When a turn has run to its end, the target page is drawn into mCurPageBitmap and the touch point
 * is reset, so at rest the widget always shows mCurPageBitmap whole.
 */
public class OverlappedWidget extends BaseReaderView {

    /** Length in ms of a turn across the whole screen width. */
    private static final int DURATION = 400;

    /** Direction of the turn being drawn: true when the press was on the right half. */
    protected boolean forward;
    /** touch_down kept inside the direction's range: -width..0 forward, 0..width back. */
    protected int offset;
    /** A turn to the target page is animating; when it stops the target becomes the current page. */
    private boolean turning;

    protected Bitmap curBitmap;
    protected Bitmap nextBitmap;

    private final GradientDrawable edgeShadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
            new int[]{0x66000000, 0x00000000});
    private final int shadowWidth = ScreenUtils.dpToPxInt(12);
    private final Rect src = new Rect();
    private final Rect dst = new Rect();

    public OverlappedWidget(Context context, OnReadStateChangeListener listener) {
        super(context, listener);
        setBitmaps(mCurPageBitmap, mNextPageBitmap);
    }

    @Override
    protected void calcCornerXY(float x, float y) {
        forward = x >= mScreenWidth / 2;
    }

    @Override
    protected void calcPoints() {
        if (forward) {
            offset = Math.max(-mScreenWidth, Math.min(0, (int) touch_down));
        } else {
            offset = Math.max(0, Math.min(mScreenWidth, (int) touch_down));
        }
    }

    @Override
    protected void setBitmaps(Bitmap mCurPageBitmap, Bitmap mNextPageBitmap) {
        curBitmap = mCurPageBitmap;
        nextBitmap = mNextPageBitmap;
    }

    @Override
    protected void startAnimation() {
        scroll(forward ? -mScreenWidth : mScreenWidth, true);
    }

    @Override
    protected void restoreAnimation() {
        scroll(0, false);
    }

    private void scroll(int target, boolean turn) {
        calcPoints();
        turning = turn;
        mScroller.startScroll(offset, 0, target - offset, 0,
                Math.max(1, Math.abs(target - offset) * DURATION / mScreenWidth));
        postInvalidate();
    }

    /**
     * Called on a new press, after the current page has been drawn again into mCurPageBitmap, so a
     * turn still running is simply dropped.
     */
    @Override
    protected void abortAnimation() {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        turning = false;
    }

    /**
     * Moves the page edge along the running animation. On the last step of a turn the controller's
     * page, which is now the target, is drawn into mCurPageBitmap and the touch point reset.
     */
    @SuppressLint("WrongCall")
    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            touch_down = mScroller.getCurrX();
            if (mScroller.isFinished() && turning) {
                turning = false;
                controller.onDraw(mCurrentPageCanvas);
                resetTouchPoint();
            }
            postInvalidate();
        }
    }

    /**
     * The part of the current page still on screen.
     */
    @Override
    protected void drawCurrentPageArea(Canvas canvas) {
        if (forward) {
            src.set(-offset, 0, mScreenWidth, mScreenHeight);
            dst.set(0, 0, mScreenWidth + offset, mScreenHeight);
        } else {
            src.set(offset, 0, mScreenWidth, mScreenHeight);
            dst.set(src);
        }
        drawPart(canvas, curBitmap);
    }

    /**
     * The part of the target page on screen, with the shadow that the current page's edge casts on
     * it when turning forward.
     */
    @Override
    protected void drawNextPageAreaAndShadow(Canvas canvas) {
        if (forward) {
            src.set(mScreenWidth + offset, 0, mScreenWidth, mScreenHeight);
            dst.set(src);
            drawPart(canvas, nextBitmap);
            drawEdgeShadow(canvas, mScreenWidth + offset);
        } else {
            src.set(mScreenWidth - offset, 0, mScreenWidth, mScreenHeight);
            dst.set(0, 0, offset, mScreenHeight);
            drawPart(canvas, nextBitmap);
        }
    }

    /**
     * Turning back, the incoming page's edge casts its shadow on the current page.
     */
    @Override
    protected void drawCurrentPageShadow(Canvas canvas) {
        if (!forward) {
            drawEdgeShadow(canvas, offset);
        }
    }

    /**
     * A flat page has no back side to show.
     */
    @Override
    protected void drawCurrentBackArea(Canvas canvas) {
    }

    private void drawPart(Canvas canvas, Bitmap bitmap) {
        if (bitmap != null && dst.width() > 0) {
            canvas.drawBitmap(bitmap, src, dst, null);
        }
    }

    private void drawEdgeShadow(Canvas canvas, int x) {
        if (x > 0 && x < mScreenWidth) {
            edgeShadow.setBounds(x, 0, x + shadowWidth, mScreenHeight);
            edgeShadow.draw(canvas);
        }
    }

    /**
     * 0 to 4 choose a day paper and 5 night mode (see Setting.setTheme). The paper and the day or
     * night colours are applied and both pages drawn again.
     */
    @Override
    public synchronized void setTheme(int type) {
        Setting.INSTANCE.setTheme(type);
        int theme = Setting.INSTANCE.isNightModel() ? 5 : Setting.INSTANCE.getTheme();
        if (getParent() instanceof RelativeLayout) {
            ThemeManager.setReaderTheme(theme, (RelativeLayout) getParent());
        }
        controller.setTheme(ThemeManager.getThemeDrawable(theme));
        setTextColor(Setting.INSTANCE.getColorContent(), Setting.INSTANCE.getColorTitle());
    }
}
