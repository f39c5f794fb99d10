package com.app.billing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.EditText;

@SuppressLint("DrawAllocation")
public final class RoundedEditText extends EditText {
	int radius = 10;
	Paint borderPaint = new Paint();

	public RoundedEditText(Context context) {
		super(context);
		borderPaint.setAntiAlias(true);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setColor(Color.GRAY);
		borderPaint.setStrokeWidth(1.3f);
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		RectF borderRect = new RectF(0, 0, getMeasuredWidth(),
				getMeasuredHeight());
		canvas.drawRoundRect(borderRect, radius, radius, borderPaint); // 画边框
	}
}
