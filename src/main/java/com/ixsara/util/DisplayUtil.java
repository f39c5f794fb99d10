package com.ixsara.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * The ad screens' name for {@link ResUtil}. getResourceDrawable always returns a BitmapDrawable.
 */
public final class DisplayUtil {

	public static int dpToPx(Context context, float dp) {
		return ResUtil.dip2px(context, dp);
	}

	public static Drawable getResourceDrawable(Context context, String type, String fileName) {
		return ResUtil.getDrawable(context, type, fileName);
	}
}
