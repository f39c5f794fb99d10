package com.app.billing.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸缩放工具类
 *
 * Sizes are designed for a screen whose longer side is 1280 pixels and are scaled by the ratio of
 * the real longer side to 1280, rounded to two decimals. The metrics are the system's own, so no
 * Context is needed.
 */
public final class ScreenUtil {

	private static ScreenUtil instance;

	public static synchronized ScreenUtil getInstance() {
		if (instance == null) {
			instance = new ScreenUtil();
		}
		return instance;
	}

	public final DisplayMetrics getDisplayMetrics() {
		return Resources.getSystem().getDisplayMetrics();
	}

	/** 以1280为基准按屏幕尺寸缩放 */
	public final int scale(int value) {
		DisplayMetrics dm = getDisplayMetrics();
		if (dm == null)
			return value;
		return (int) (round(getScreenSize(dm) / 1280f) * value + 0.5);
	}

	/** 屏幕较长一边的像素数 */
	public static int getScreenSize(DisplayMetrics dm) {
		return Math.max(dm.widthPixels, dm.heightPixels);
	}

	/** 保留两位小数 */
	public static double round(double value) {
		return Math.round(value * 100) / 100.0;
	}
}
