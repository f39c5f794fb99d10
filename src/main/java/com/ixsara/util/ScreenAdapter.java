/*
 * Scales design sizes to the current display: short-side values against 720 px and long-side
 * values against 1280 px. setActivity must be called before the first scale call, because
 * getMetrics2 reads the display once and then keeps those metrics in the singleton for every later
 * call. If no activity is set, the ratio stays 0 and every size scales to 0.
 */
package com.ixsara.util;

import android.app.Activity;
import android.util.DisplayMetrics;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 用于做屏幕适配
 * 
 */
public class ScreenAdapter {
	/**
	 * 采用 static 变量的单件
	 */
	private static volatile ScreenAdapter instance;
	public static String tag = "ScreenHelper";
	private DisplayMetrics metrics;
	private static Activity activity;

	private ScreenAdapter() {
		/** 采用单件模式 */
	}

	/**
	 * 获取单件
	 * 
	 * @return
	 */
	public static ScreenAdapter getInstance() {
		if (instance == null) {
			synchronized (ScreenAdapter.class) {
				if (instance == null) {
					instance = new ScreenAdapter();
				}
			}
		}
		return instance;
	}
	public static void setActivity(Activity activity) {
		ScreenAdapter.activity = activity;
	}

	private DisplayMetrics getMetrics2() {
		if (metrics == null && activity != null) {
			metrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay()
					.getMetrics(metrics);
		}
		return metrics;
	}

	/**
	 * 屏幕显示适配短边
	 * 
	 * @return
	 */
	public final int scaleShortSide(int size) {
		// 缩放比,由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
		float scaleWidth = 0;
		DisplayMetrics dm2 = getMetrics2();
		if (dm2 != null) {
			int shortside = Math.min(dm2.heightPixels, dm2.widthPixels);
			// For a 1080x1920 display the short side is 1080, so the ratio is 1080/720 = 1.5 and
			// size 100 becomes 150.
			scaleWidth = ((float) shortside) / 720;
		}

		// 保留两位小数
		DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
		// The ratio is cut to two decimals by formatting and parsing, for example 1.3333 becomes
		// "1.33". The US symbols keep the decimal point as "." so Double.valueOf can parse it
		// under any default locale.
		double scale_double = Double.valueOf(df.format(scaleWidth));
		// Adding 0.5 before the int cast rounds non-negative results to the nearest pixel.
		return (int) (size * scale_double + 0.5);
	}

	/**
	 * 屏幕显示适配长边
	 * 
	 * @return
	 */
	public final int scaleLongSide(int size) {
		// 缩放比,由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
		float scaleWidth = 0;
		DisplayMetrics dm2 = getMetrics2();
		if (dm2 != null) {
			int longside = Math.max(dm2.heightPixels, dm2.widthPixels);
			// A long side of 1920 gives 1920/1280 = 1.5.
			scaleWidth = ((float) longside) / 1280;
		}

		// 保留两位小数
		DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
		double scale_double = Double.valueOf(df.format(scaleWidth));
		return (int) (size * scale_double + 0.5);
	}

}
