package com.beltetec.reader.ui.widget.readBookView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.view.ViewConfiguration;

/**
 * Turns pages of a ReadBookView by drag. A drag past the touch slop picks the direction (towards
 * the start of the axis turns forward), sets mAnimType and asks ReadBookView.startAnimation()
 * whether the turn may start. On release the turn completes, or rolls back when the finger ended
 * within the slop of where it started; a completed turn ends with ReadBookView.finishAnimation().
 * Subclasses draw the two pages for the current drag offset.
 */
public abstract class AnimationRender {

    private static final int STATE_IDLE = 0;
    private static final int STATE_PRESSED = 1;
    private static final int STATE_DRAGGING = 2;
    private static final int STATE_REFUSED = 3;
    private static final int STATE_ANIMATING = 4;
    private static final int ANIMATION_DURATION = 300;

    /**
     * 1 draws the current page only, 2 turns forward, 3 turns back. ReadBookView reads it to know
     * what to draw, and may set it back to 1 while a purchase is pending.
     */
    public int mAnimType = 1;

    protected final ReadBookView mView;
    /**
     * Night-mode filter of the paper; the page bitmaps already carry it, so it only applies to
     * colours a render paints itself.
     */
    protected ColorFilter mColorFilter;
    /**
     * Signed drag distance along the turning axis: from -getTurnDistance() to 0 for a forward
     * turn, from 0 to getTurnDistance() for a backward one.
     */
    protected float mOffset;

    private final int mTouchSlop;
    private int mState = STATE_IDLE;
    private int mDirection;
    private float mDownPosition;
    private ValueAnimator mAnimator;

    public AnimationRender(ReadBookView view) {
        mView = view;
        mTouchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
    }

    public void setColorFilter(ColorFilter cf) {
        mColorFilter = cf;
    }

    /**
     * Called by ReadBookView while mAnimType is 2 or 3. curBitmap holds the current page,
     * secBitmap the page being turned to (the next one for 2, the previous one for 3).
     */
    public abstract void onDraw(Canvas canvas, Bitmap curBitmap, Bitmap secBitmap, int paperColor);

    /**
     * Drag length that turns a page completely.
     */
    protected abstract float getTurnDistance();

    /**
     * Position of the event along the turning axis.
     */
    protected float getPosition(AnimationEvent event) {
        return event.mX;
    }

    public void onTouchEvent(AnimationEvent event) {
        float position = getPosition(event);
        switch (event.mAction) {
            case AnimationEvent.ACTION_DOWN:
                press(position);
                break;
            case AnimationEvent.ACTION_MOVE:
                // A drag that starts in the menu zone of ReadBookView arrives without a down.
                if (mState == STATE_IDLE || mState == STATE_ANIMATING) {
                    press(position);
                    break;
                }
                if (mState == STATE_PRESSED) {
                    float delta = position - mDownPosition;
                    if (Math.abs(delta) <= mTouchSlop) {
                        break;
                    }
                    mDirection = delta < 0 ? 2 : 3;
                    mAnimType = mDirection;
                    if (!mView.startAnimation()) {
                        mAnimType = 1;
                        mState = STATE_REFUSED;
                        break;
                    }
                    mState = STATE_DRAGGING;
                }
                if (mState == STATE_DRAGGING) {
                    mOffset = clampOffset(position - mDownPosition);
                }
                break;
            case AnimationEvent.ACTION_UP:
                if (mState == STATE_DRAGGING) {
                    mOffset = clampOffset(position - mDownPosition);
                    animateTo(Math.abs(mOffset) > mTouchSlop);
                } else if (mState != STATE_ANIMATING) {
                    mState = STATE_IDLE;
                }
                break;
            default:
                break;
        }
    }

    private void press(float position) {
        // A turn still rolling on is completed at once, so the new gesture starts from a settled
        // page.
        if (mAnimator != null) {
            mAnimator.end();
        }
        // A drag whose release never arrived is dropped without turning.
        if (mState == STATE_DRAGGING) {
            mAnimType = 1;
        }
        mDownPosition = position;
        mState = STATE_PRESSED;
    }

    private float clampOffset(float offset) {
        float distance = getTurnDistance();
        if (mDirection == 2) {
            return Math.max(-distance, Math.min(0, offset));
        }
        return Math.min(distance, Math.max(0, offset));
    }

    private void animateTo(final boolean turn) {
        float distance = getTurnDistance();
        float target = turn ? (mDirection == 2 ? -distance : distance) : 0;
        long duration = distance > 0 ? (long) (ANIMATION_DURATION * Math.abs(target - mOffset) / distance) : 0;
        mState = STATE_ANIMATING;
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(duration);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mOffset = (Float) animation.getAnimatedValue();
                mView.invalidate();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimator = null;
                mState = STATE_IDLE;
                if (turn) {
                    mView.finishAnimation();
                }
                mAnimType = 1;
                mOffset = 0;
                mView.invalidate();
            }
        });
        mAnimator.start();
    }
}
