/*
 * Holds the page background bitmap picked from the current theme, along with the drawing area's
 * size. init must run before the getters return a bitmap, a rect or a nonzero size.
 */
package com.selvobex.reader.core;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.selvobex.reader.core.finals.Setting;
import com.selvobex.reader.core.finals.ThemeManager;

public class Backgroud {
	private Bitmap bgBitmap;
	private Rect bgRect;
	private int bgWidth;
	private int bgHeight;

	public void init(int width, int height) {
		
		Bitmap bitmap = null;
		// Night mode ignores the selected theme and always loads theme drawable 5.
		if (Setting.INSTANCE.isNightModel())
			bitmap = ThemeManager.getThemeDrawable(5);
		else
			bitmap = ThemeManager.getThemeDrawable(Setting.INSTANCE.getTheme());
		
		// A missing drawable aborts init before any field is assigned, so state from an earlier
		// init is left unchanged.
		if (bitmap == null) {
			throw new NullPointerException("背景加载失败");
		}
		
		bgBitmap = bitmap;
		bgWidth = width;
		bgHeight = height;
		// The rect spans from the origin to the given size, so 720 x 1280 gives (0, 0, 720, 1280);
		// the bitmap itself is not scaled here.
		bgRect=new Rect(0, 0, width, height);
	}
	
	public Bitmap getBgBitmap() {
		return bgBitmap;
	}

	public void setBgBitmap(Bitmap bgBitmap) {
		this.bgBitmap = bgBitmap;
	}

	public Rect getBgRect() {
		return bgRect;
	}

	public int getBgHeight() {
		return bgHeight;
	}

	public int getBgWidth() {
		return bgWidth;
	}
	
}
