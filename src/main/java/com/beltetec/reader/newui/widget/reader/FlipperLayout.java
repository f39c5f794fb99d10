package com.beltetec.reader.newui.widget.reader;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds three page views stacked as next (bottom), current and previous (top) and turns them by a
 * horizontal drag: to the left the current page slides off over the next one, to the right the
 * previous page slides back in over the current one. After a turn the views move up one place and
 * the TouchListener supplies the page that comes into reach. The page views should be opaque.
 */
public class FlipperLayout extends FrameLayout {

    private static final int ANIMATION_DURATION = 300;
    private static final int DIRECTION_NONE = 0;
    private static final int DIRECTION_NEXT = 1;
    private static final int DIRECTION_PREVIOUS = 2;

    private TouchListener mTouchListener;
    private View mNextView;
    private View mCurrentView;
    private View mPreviousView;

    private final int mTouchSlop;
    private float mDownX;
    private int mDirection = DIRECTION_NONE;
    private ValueAnimator mAnimator;

    public FlipperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Shows current and keeps next and previous in reach. Calling it again replaces all three.
     */
    public void initFlipperViews(TouchListener touchListener, View next, View current, View previous) {
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
        mDirection = DIRECTION_NONE;
        removeAllViews();
        mTouchListener = touchListener;
        mNextView = next;
        mCurrentView = current;
        mPreviousView = previous;
        addView(next);
        addView(current);
        addView(previous);
        next.setVisibility(INVISIBLE);
        previous.setVisibility(INVISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                return false;
            case MotionEvent.ACTION_MOVE:
                return Math.abs(event.getX() - mDownX) > mTouchSlop;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mTouchListener == null || mAnimator != null) {
            return false;
        }
        float dx = event.getX() - mDownX;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDirection == DIRECTION_NONE && Math.abs(dx) > mTouchSlop) {
                    startTurn(dx < 0 ? DIRECTION_NEXT : DIRECTION_PREVIOUS);
                }
                moveTo(dx);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDirection != DIRECTION_NONE) {
                    boolean turn = event.getAction() == MotionEvent.ACTION_UP
                            && (mDirection == DIRECTION_NEXT ? dx < -mTouchSlop : dx > mTouchSlop);
                    settle(dx, turn);
                }
                return true;
            default:
                return true;
        }
    }

    private void startTurn(int direction) {
        if (direction == DIRECTION_NEXT && mNextView != null && mTouchListener.whetherHasNextPage()) {
            mNextView.setVisibility(VISIBLE);
            mDirection = direction;
        } else if (direction == DIRECTION_PREVIOUS && mPreviousView != null && mTouchListener.whetherHasPreviousPage()) {
            mPreviousView.setVisibility(VISIBLE);
            mDirection = direction;
        }
    }

    /**
     * Places the moving page for a drag of dx; a drag back past the start stops at the start.
     */
    private void moveTo(float dx) {
        int width = getWidth();
        if (mDirection == DIRECTION_NEXT) {
            mCurrentView.setTranslationX(Math.max(-width, Math.min(0, dx)));
        } else if (mDirection == DIRECTION_PREVIOUS) {
            mPreviousView.setTranslationX(Math.min(0, Math.max(-width, dx - width)));
        }
    }

    private void settle(float dx, final boolean turn) {
        int width = getWidth();
        float from = mDirection == DIRECTION_NEXT ? Math.max(-width, Math.min(0, dx)) : Math.min(width, Math.max(0, dx));
        float to = turn ? (mDirection == DIRECTION_NEXT ? -width : width) : 0;
        mAnimator = ValueAnimator.ofFloat(from, to);
        mAnimator.setDuration(width > 0 ? (long) (ANIMATION_DURATION * Math.abs(to - from) / width) : 0);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimator = null;
                if (turn) {
                    finishTurn();
                } else {
                    resetViews();
                }
                mDirection = DIRECTION_NONE;
            }
        });
        mAnimator.start();
    }

    /**
     * Moves every view up one place and asks the listener for the page now in reach; when the
     * listener says there is none it moves its own indices instead.
     */
    private void finishTurn() {
        if (mDirection == DIRECTION_NEXT) {
            if (mPreviousView != null) {
                removeView(mPreviousView);
            }
            mPreviousView = mCurrentView;
            mCurrentView = mNextView;
            mNextView = null;
            if (mTouchListener.currentIsLastPage()) {
                mNextView = mTouchListener.createView(0);
                addView(mNextView, 0);
            }
        } else {
            if (mNextView != null) {
                removeView(mNextView);
            }
            mNextView = mCurrentView;
            mCurrentView = mPreviousView;
            mPreviousView = null;
            if (mTouchListener.currentIsFirstPage()) {
                mPreviousView = mTouchListener.createView(1);
                addView(mPreviousView);
            }
        }
        resetViews();
    }

    private void resetViews() {
        mCurrentView.setTranslationX(0);
        mCurrentView.setVisibility(VISIBLE);
        if (mNextView != null) {
            mNextView.setTranslationX(0);
            mNextView.setVisibility(INVISIBLE);
        }
        if (mPreviousView != null) {
            mPreviousView.setTranslationX(0);
            mPreviousView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Pages for FlipperLayout. createView(0) makes the page after the next one after a forward
     * turn, createView(1) the page before the previous one after a backward turn.
     */
    public interface TouchListener {
        View createView(int direction);

        boolean whetherHasPreviousPage();

        boolean whetherHasNextPage();

        /**
         * Called after a backward turn; true when a page before the new current one exists and
         * createView(1) is to make it.
         */
        boolean currentIsFirstPage();

        /**
         * Called after a forward turn; true when a page after the new next one exists and
         * createView(0) is to make it.
         */
        boolean currentIsLastPage();
    }
}
