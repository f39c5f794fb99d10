package com.beltetec.reader.ui.widget.slideActivity;

import android.content.Context;
import android.support.v4.widget.SlidingPaneLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Swipe-back container of SlideActivity: SlidingPaneLayout does the sliding, and
 * setSlideable(false) turns the swipe off when there is no preview to slide to.
 */
public class SlidingLayout extends SlidingPaneLayout {

    private boolean mSlideable = true;

    public SlidingLayout(Context context) {
        super(context);
    }

    public SlidingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSlideable(boolean slideable) {
        mSlideable = slideable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mSlideable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mSlideable && super.onTouchEvent(ev);
    }

    /**
     * Listener for the slide offset only.
     */
    public static class SimpleSlideListener extends SimplePanelSlideListener {
    }
}
