package com.app.billing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.Timer;

@SuppressLint("DrawAllocation")
public class CountdownView extends View {
	int radius = 20;
	CountdownFinishListener listener;
	Paint bgPaint;
	Paint textPaint;
	String text = "";
	
	Activity activity;
	Timer timer;
	
	boolean running = false;
	final static int colorNormal = Color.parseColor("");
	final static int colorSelected = Color.parseColor("");
	
	int secondsLeft = 60;
	
	public CountdownView(Context context,Activity activity) {
		super(context);
		radius = 0;
		bgPaint = new Paint();
		textPaint = new Paint();
		this.activity = activity;
		bgPaint.setAntiAlias(true);
		textPaint.setAntiAlias(true);
		textPaint.setColor(Color.WHITE);
		bgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		bgPaint.setColor(colorSelected);
	}
	
	final void updateText(String text){
		activity.runOnUiThread(new CountdownTextUpdater(this,text));
	}
	
	final void stop(){
		updateText("");
		running = false;
		secondsLeft = 60;
		if(timer != null)
		   timer.cancel();
	}
	public int getFontHeight() {
		
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		return (int) Math.ceil(fm.descent - fm.ascent);
	}

	@Override
	protected void onDraw(Canvas canvas){
		super.onDraw(canvas);
		float textSize = getMeasuredHeight() * 1.0f / 3.0f;
		if(radius == 0){
		  radius = getMeasuredHeight();
		  textSize = getMeasuredHeight() * 1.0f / 3.0f;
		}
		
		canvas.drawRoundRect(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()), radius, radius, bgPaint);
		
		textPaint.setTextSize(textSize);
		float fontLen = textPaint.measureText(text);
		
		Paint.FontMetrics fm;
		fm = textPaint.getFontMetrics();
		int fontHeight = (int) (getMeasuredHeight() / 2 - (fm.descent + fm.ascent) / 2);
		int fontLeft = (int) (getMeasuredWidth() * 1.0 / 2 - fontLen / 2);
		
		canvas.drawText(text, fontLeft, fontHeight, textPaint);
	}
}
