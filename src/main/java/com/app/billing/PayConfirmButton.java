/*
 * Draws a custom confirm button as a filled rounded rectangle with centred white text. Other
 * classes change its text and fill colour and then call invalidate to restyle it.
 */
package com.app.billing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.View;

@SuppressLint("DrawAllocation")
public class PayConfirmButton extends View {

	int cornerRadius = 10;
	static final int disabledColor = Color.parseColor("#aaaaaa");
	static final int accentColor = Color.parseColor("#4ac6fa");
	Activity activity;
	Paint bgPaint = new Paint();
	TextPaint textPaint = new TextPaint();
	String text = "确认支付";

	public PayConfirmButton(Context context, Activity activity) {
		super(context);
		this.activity = activity;
		bgPaint.setAntiAlias(true);
		textPaint.setAntiAlias(true);
		textPaint.setColor(Color.WHITE);
		bgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		bgPaint.setColor(accentColor);
	}

	public int getFontHeight() {
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		return (int) Math.ceil(fm.descent - fm.ascent);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float textSize = getMeasuredHeight() * 1F / 2F;
		// A radius of 0 is overwritten with the measured height, so this branch runs only while
		// the radius is still 0. That draw uses text one third of the height instead of half.
		if (cornerRadius == 0) {
			cornerRadius = getMeasuredHeight();
			textSize = getMeasuredHeight() * 1F / 3F;
		}
		canvas.drawRoundRect(
				new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()),
				cornerRadius, cornerRadius, bgPaint);
		textPaint.setTextSize(textSize);
		float textW = textPaint.measureText(text);
		// Centres the text vertically, where ascent is negative: with height 80 and, for example,
		// ascent -37 and descent 10, the baseline is 40 + 13.5, which truncates to 53.
		int baseline = (int) (getMeasuredHeight() / 2 - (textPaint.descent() + textPaint
				.ascent()) / 2);
		canvas.drawText(text, (int) (getMeasuredWidth() * 1.0 / 2 - textW / 2),
				baseline, textPaint);
	}
}
