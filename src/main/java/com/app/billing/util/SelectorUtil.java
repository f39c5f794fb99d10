package com.app.billing.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;

import java.io.InputStream;

/**
 * 按钮背景选择器工具类
 *
 * The images are the assets pic/NAME.png, read through the Context that DialogActivity puts in
 * StringResources.context. The normal image is the current drawable until the view is pressed. An
 * image that cannot be read is left out, so a selector missing both has no current drawable.
 */
public final class SelectorUtil {

	public static StateListDrawable createSelector(String pressedName, String normalName) {
		StateListDrawable selector = new StateListDrawable();
		BitmapDrawable pressed = loadAsset(pressedName);
		BitmapDrawable normal = loadAsset(normalName);
		if (pressed != null) {
			selector.addState(new int[] { android.R.attr.state_pressed }, pressed);
		}
		if (normal != null) {
			selector.addState(new int[] {}, normal);
		}
		return selector;
	}

	private static BitmapDrawable loadAsset(String name) {
		Context context = StringResources.context;
		if (context == null)
			return null;
		InputStream is = null;
		try {
			is = context.getAssets().open("pic/" + name + ".png");
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
		} catch (Exception e) {
			AppLog.error("SelectorUtil.createSelector()", name + ":" + e.getMessage());
			return null;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
				}
			}
		}
	}
}
