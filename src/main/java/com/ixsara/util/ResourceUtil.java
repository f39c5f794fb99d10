package com.ixsara.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * The ad views' name for {@link ResUtil}.
 */
public final class ResourceUtil {

	public static Drawable getDrawable(Context context, String type, String fileName) {
		return ResUtil.getDrawable(context, type, fileName);
	}

	public static int dipToPx(Context context, int dp) {
		return ResUtil.dip2px(context, dp);
	}

	public static Bitmap getBitmap(Context context, String name) {
		return ResUtil.getBitmap(context, name);
	}
}
