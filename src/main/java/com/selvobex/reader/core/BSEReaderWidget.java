package com.selvobex.reader.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;

import com.selvobex.reader.core.utils.ScreenUtils;

/**
 * Page curl (TYPE_REAL_BOOK). A corner of the upper page, at the right edge and at the top or the
 * bottom as pressed, is folded back along a straight line: the perpendicular bisector of the corner
 * and the lifted corner point. Forward, the upper page is the current page and is lifted away;
 * back, the upper page is the previous page and is laid down again. The drag, the release
 * animations and the hand-over of the target page are those of OverlappedWidget.
 */
public class BSEReaderWidget extends OverlappedWidget {

    /** y of the corner that is lifted: 0 or the screen height. */
    private float cornerY;
    /** The upper page is folded; false when it lies flat. */
    private boolean folded;
    /** A point on the fold line and the unit normal of the fold, pointing to the corner. */
    private float foldX, foldY, normalX, normalY;

    /** The upper page left lying, the area it uncovers, and its folded-back part. */
    private final Path upperPath = new Path();
    private final Path liftedPath = new Path();
    private final Path flapPath = new Path();
    private final Matrix mirror = new Matrix();
    private final float[] mirrorValues = new float[9];
    private final Paint flapShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GradientDrawable foldShadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
            new int[]{0x55000000, 0x00000000});
    private final int shadowWidth = ScreenUtils.dpToPxInt(20);

    public BSEReaderWidget(Context context, OnReadStateChangeListener listener) {
        super(context, listener);
        flapShadowPaint.setColor(0x33000000);
    }

    @Override
    protected void calcCornerXY(float x, float y) {
        super.calcCornerXY(x, y);
        cornerY = y < mScreenHeight / 2 ? 0 : mScreenHeight;
    }

    @Override
    protected void calcPoints() {
        super.calcPoints();
        // lift: 0 when the upper page lies flat, 1 when it is turned away completely.
        float progress = Math.abs(offset) / (float) mScreenWidth;
        float lift = forward ? progress : 1 - progress;
        float touchX = mScreenWidth - 2 * mScreenWidth * lift;
        // The lifted corner leaves the edge towards the finger and comes back to it at both ends,
        // so the page lies flat at rest and leaves the screen whole.
        float touchY = cornerY + (mTouch.y - cornerY) * 4 * lift * (1 - lift);
        float dx = mScreenWidth - touchX;
        float dy = cornerY - touchY;
        float length = (float) Math.sqrt(dx * dx + dy * dy);
        folded = length > 0.5f;
        if (!folded) {
            return;
        }
        normalX = dx / length;
        normalY = dy / length;
        foldX = (mScreenWidth + touchX) / 2;
        foldY = (cornerY + touchY) / 2;
        clip(upperPath, -1);
        clip(liftedPath, 1);
        reflect(liftedPath, flapPath);
    }

    /**
     * The screen rectangle cut by the fold line, keeping the side given by sign (1: the corner's
     * side, -1: the other side).
     */
    private void clip(Path path, int sign) {
        float[] xs = {0, mScreenWidth, mScreenWidth, 0};
        float[] ys = {0, 0, mScreenHeight, mScreenHeight};
        path.reset();
        boolean first = true;
        for (int i = 0; i < 4; i++) {
            int j = (i + 1) % 4;
            float di = sign * side(xs[i], ys[i]);
            float dj = sign * side(xs[j], ys[j]);
            if (di >= 0) {
                first = addPoint(path, first, xs[i], ys[i]);
            }
            if (di * dj < 0) {
                float t = di / (di - dj);
                first = addPoint(path, first, xs[i] + (xs[j] - xs[i]) * t, ys[i] + (ys[j] - ys[i]) * t);
            }
        }
        path.close();
    }

    private float side(float x, float y) {
        return (x - foldX) * normalX + (y - foldY) * normalY;
    }

    private static boolean addPoint(Path path, boolean first, float x, float y) {
        if (first) {
            path.moveTo(x, y);
        } else {
            path.lineTo(x, y);
        }
        return false;
    }

    /**
     * Mirrors source across the fold line into target, and keeps the mirror in the matrix.
     */
    private void reflect(Path source, Path target) {
        float distance = 2 * (foldX * normalX + foldY * normalY);
        mirrorValues[0] = 1 - 2 * normalX * normalX;
        mirrorValues[1] = -2 * normalX * normalY;
        mirrorValues[2] = distance * normalX;
        mirrorValues[3] = -2 * normalX * normalY;
        mirrorValues[4] = 1 - 2 * normalY * normalY;
        mirrorValues[5] = distance * normalY;
        mirrorValues[6] = 0;
        mirrorValues[7] = 0;
        mirrorValues[8] = 1;
        mirror.setValues(mirrorValues);
        source.transform(mirror, target);
    }

    private Bitmap upper() {
        return forward ? curBitmap : nextBitmap;
    }

    private Bitmap lower() {
        return forward ? nextBitmap : curBitmap;
    }

    /**
     * The part of the upper page that still lies flat.
     */
    @Override
    protected void drawCurrentPageArea(Canvas canvas) {
        if (!folded) {
            canvas.drawBitmap(upper(), 0, 0, null);
            return;
        }
        canvas.save();
        canvas.clipPath(upperPath);
        canvas.drawBitmap(upper(), 0, 0, null);
        canvas.restore();
    }

    /**
     * The lower page where the upper one is lifted, shaded along the fold.
     */
    @Override
    protected void drawNextPageAreaAndShadow(Canvas canvas) {
        if (!folded) {
            return;
        }
        canvas.save();
        canvas.clipPath(liftedPath);
        canvas.drawBitmap(lower(), 0, 0, null);
        drawFoldShadow(canvas);
        canvas.restore();
    }

    /**
     * The folded-back part casts a thin shadow on the flat part of the upper page.
     */
    @Override
    protected void drawCurrentPageShadow(Canvas canvas) {
        if (!folded) {
            return;
        }
        canvas.save();
        canvas.clipPath(upperPath);
        canvas.translate(-normalX * shadowWidth / 4, -normalY * shadowWidth / 4);
        canvas.drawPath(flapPath, flapShadowPaint);
        canvas.restore();
    }

    /**
     * The back of the folded part: the upper page mirrored across the fold, a little darker, and
     * shaded towards the fold.
     */
    @Override
    protected void drawCurrentBackArea(Canvas canvas) {
        if (!folded) {
            return;
        }
        canvas.save();
        canvas.clipPath(flapPath);
        canvas.save();
        canvas.concat(mirror);
        canvas.drawBitmap(upper(), 0, 0, null);
        canvas.restore();
        canvas.drawPath(flapPath, flapShadowPaint);
        canvas.restore();
    }

    /**
     * A gradient from the fold line towards the corner, across the whole screen diagonal.
     */
    private void drawFoldShadow(Canvas canvas) {
        int diagonal = (int) Math.sqrt((double) mScreenWidth * mScreenWidth + (double) mScreenHeight * mScreenHeight);
        canvas.save();
        canvas.translate(foldX, foldY);
        canvas.rotate((float) Math.toDegrees(Math.atan2(normalY, normalX)));
        foldShadow.setBounds(0, -diagonal, shadowWidth, diagonal);
        foldShadow.draw(canvas);
        canvas.restore();
    }
}
