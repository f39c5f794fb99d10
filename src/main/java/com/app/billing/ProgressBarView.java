package com.app.billing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

@SuppressLint("DrawAllocation")
public final class ProgressBarView extends View{
	Paint paint;
	int width;
	int height;
	int cornerRadius = 15;
	public ProgressBarView(Context context,int width,int height) {
		super(context);
		paint = new Paint();
		this.width = width;
		this.height = height;
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
	}
	@Override
	protected final void onDraw(Canvas canvas){
		super.onDraw(canvas);
		canvas.drawRect(0, 0, width, cornerRadius,paint);
		canvas.drawRoundRect(new RectF(0,0,width, height), cornerRadius, cornerRadius, paint);
	}
}
