package com.beltetec.reader.newui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Pull-down header of the app's refreshable lists: the arrow turns with the pull and spins while
 * refreshing.
 */
public class PullHeadRefresh extends LoadingLayout {

    private final Matrix imageMatrix = new Matrix();
    private final Animation rotateAnimation;
    private float pivotX, pivotY;

    public PullHeadRefresh(Context context) {
        super(context, PullToRefreshBase.Mode.PULL_FROM_START, PullToRefreshBase.Orientation.VERTICAL,
                context.obtainStyledAttributes(com.handmark.pulltorefresh.library.R.styleable.PullToRefresh));
        mHeaderImage.setScaleType(ImageView.ScaleType.MATRIX);
        mHeaderImage.setImageMatrix(imageMatrix);
        rotateAnimation = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1200);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
    }

    /**
     * Puts header in place of the list's own pull-down header. The 2.1.1 library keeps that header
     * private and has no setter, so it is swapped by reflection and the layout is redone the way
     * the library does when the mode changes.
     */
    public static void setHeaderLayout(PullToRefreshBase<?> refreshView, LoadingLayout header) {
        try {
            Field field = PullToRefreshBase.class.getDeclaredField("mHeaderLayout");
            field.setAccessible(true);
            refreshView.removeView((View) field.get(refreshView));
            header.setVisibility(View.INVISIBLE);
            field.set(refreshView, header);
            Method updateUIForMode = PullToRefreshBase.class.getDeclaredMethod("updateUIForMode");
            updateUIForMode.setAccessible(true);
            updateUIForMode.invoke(refreshView);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot set the pull-down header", e);
        }
    }

    @Override
    protected int getDefaultDrawableResId() {
        return com.handmark.pulltorefresh.library.R.drawable.default_ptr_rotate;
    }

    @Override
    protected void onLoadingDrawableSet(Drawable imageDrawable) {
        if (imageDrawable != null) {
            pivotX = imageDrawable.getIntrinsicWidth() / 2f;
            pivotY = imageDrawable.getIntrinsicHeight() / 2f;
        }
    }

    @Override
    protected void onPullImpl(float scaleOfLayout) {
        imageMatrix.setRotate(scaleOfLayout * 90f, pivotX, pivotY);
        mHeaderImage.setImageMatrix(imageMatrix);
    }

    @Override
    protected void pullToRefreshImpl() {
    }

    @Override
    protected void refreshingImpl() {
        mHeaderImage.startAnimation(rotateAnimation);
    }

    @Override
    protected void releaseToRefreshImpl() {
    }

    /**
     * Also runs from the library constructor, before this class's fields are set.
     */
    @Override
    protected void resetImpl() {
        mHeaderImage.clearAnimation();
        if (imageMatrix != null) {
            imageMatrix.reset();
            mHeaderImage.setImageMatrix(imageMatrix);
        }
    }
}
