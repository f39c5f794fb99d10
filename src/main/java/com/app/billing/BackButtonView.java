package com.app.billing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/***
 * 带标题文字的顶部栏视图
 * 
 * 右侧绘制一个图标按钮,按下图标时回调监听器
 */
@SuppressLint("DrawAllocation")
public final class BackButtonView extends View {

	Paint bgPaint;
	Paint textPaint;
	int width;
	int height;
	int cornerRadius = 15;
	String text;
	int textSize;
	BackButtonListener listener;
	Rect buttonRect;

	public BackButtonView(Context context, int w, int h, String text) {
		super(context);
		bgPaint = new Paint();
		textPaint = new Paint();
		this.width = w;
		this.height = h;
		this.text = text;
		bgPaint.setAntiAlias(true);
		bgPaint.setColor(Color.parseColor(""));
		textPaint.setAntiAlias(true);
		textPaint.setColor(Color.WHITE);
		textSize = height - height / 2;
		textPaint.setTextSize(textSize);
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawRoundRect(new RectF(0, 0, width, height), cornerRadius, cornerRadius, bgPaint);
		canvas.drawRect(0, height - cornerRadius, width, height, bgPaint);
		float fontLen = textPaint.measureText(text);

		Paint.FontMetrics fm;
		fm = textPaint.getFontMetrics();
		int fontHeight = (int) (getMeasuredHeight() / 2 - (fm.descent + fm.ascent) / 2);
		int fontLeft = (int) (width * 1.0 / 2 - fontLen / 2);
		canvas.drawText(text, fontLeft, fontHeight, textPaint);

		InputStream is;
		try {
			is = getContext().getAssets().open("");
			Bitmap bp = BitmapFactory.decodeStream(is);

			Bitmap backButton = Bitmap.createScaledBitmap(bp, height / 2, height / 2, true);
			bp.recycle();

			int left = width - backButton.getWidth() - backButton.getWidth() / 2;
			int top = height / 2 - backButton.getHeight() / 2;
			canvas.drawBitmap(backButton, left, top, new Paint());

			buttonRect = new Rect(left, top, left + backButton.getWidth(), top + backButton.getHeight());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {

		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			int x = (int) event.getX();
			int y = (int) event.getY();
			if (buttonRect != null) {
				if (buttonRect.contains(x, y)) {
					if (listener != null) {
						listener.onBackClicked();
					}
					return true;
				}
			}

			break;
		case MotionEvent.ACTION_UP:
			break;
		}

		return super.onTouchEvent(event);
	}
}
