package com.selvobex.reader.core.client;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * ListView whose rows can be swiped sideways to delete them: a row dragged past a third of the
 * list's width slides out and the callback gets its position; a shorter drag slides it back. Taps
 * and vertical scrolling work as in a plain ListView.
 */
public class SwipeDismissListView extends ListView {

    public interface OnDismissCallback {
        void onDismiss(int dismissPosition);
    }

    private static final long ANIMATION_TIME = 200;

    private final int touchSlop;
    private OnDismissCallback onDismissCallback;
    private float downX;
    private float downY;
    private int downPosition = INVALID_POSITION;
    private View downView;
    private boolean swiping;

    public SwipeDismissListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnDismissCallback(OnDismissCallback onDismissCallback) {
        this.onDismissCallback = onDismissCallback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                downPosition = pointToPosition((int) downX, (int) downY);
                downView = downPosition == INVALID_POSITION ? null : getChildAt(downPosition - getFirstVisiblePosition());
                break;
            case MotionEvent.ACTION_MOVE:
                if (downView == null) {
                    break;
                }
                float dx = ev.getX() - downX;
                if (!swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                    // The list stops treating the gesture as a tap or a scroll.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    downView.setTranslationX(dx);
                    downView.setAlpha(Math.max(0f, 1f - Math.abs(dx) / getWidth()));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    finishSwipe(downView, downPosition, ev.getX() - downX);
                    downView = null;
                    return true;
                }
                downView = null;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void finishSwipe(final View view, final int position, float dx) {
        if (Math.abs(dx) > getWidth() / 3) {
            view.animate().translationX(dx > 0 ? getWidth() : -getWidth()).alpha(0).setDuration(ANIMATION_TIME)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            view.animate().setListener(null);
                            // The row view is recycled for other rows, so it is put back first.
                            view.setTranslationX(0);
                            view.setAlpha(1);
                            if (onDismissCallback != null) {
                                onDismissCallback.onDismiss(position);
                            }
                        }
                    });
        } else {
            view.animate().translationX(0).alpha(1).setDuration(ANIMATION_TIME).setListener(null);
        }
    }
}
