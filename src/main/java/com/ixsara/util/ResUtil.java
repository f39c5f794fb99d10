package com.ixsara.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

/**
 * 资源工具: looks up the SDK's bitmaps by file name. A name is tried as an app resource of the
 * given type (extension dropped), then as an asset file; when neither exists a transparent
 * stand-in bitmap is returned, so the code-built layouts still get a size.
 */
public final class ResUtil {
	private static final int MISSING_SIZE = 40;

	public static Drawable getDrawable(Context context, String type, String fileName) {
		Bitmap bitmap = loadBitmap(context, type, fileName);
		return new BitmapDrawable(context.getResources(), bitmap);
	}

	public static Bitmap getBitmap(Context context, String name) {
		return loadBitmap(context, "drawable", name);
	}

	public static int dip2px(Context context, float dp) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}

	private static Bitmap loadBitmap(Context context, String type, String fileName) {
		Bitmap bitmap = null;
		try {
			String name = fileName;
			int dot = name.lastIndexOf('.');
			if (dot > 0)
				name = name.substring(0, dot);
			int id = context.getResources().getIdentifier(name, type, context.getPackageName());
			if (id != 0)
				bitmap = BitmapFactory.decodeResource(context.getResources(), id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (bitmap == null) {
			InputStream in = null;
			try {
				in = context.getAssets().open(fileName);
				bitmap = BitmapFactory.decodeStream(in);
			} catch (Exception e) {
				// not an asset either
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (Exception e) {
					}
				}
			}
		}
		if (bitmap == null)
			bitmap = Bitmap.createBitmap(MISSING_SIZE, MISSING_SIZE, Bitmap.Config.ARGB_8888);
		return bitmap;
	}
}
