/*
 * Shows a fixed bitmap array in a Gallery as an endless strip. getCount reports Integer.MAX_VALUE
 * and getView wraps the position onto the array. Each call builds a new 240 by 320 dp frame with a
 * stretched image instead of reusing convertView.
 */
package com.beltetec.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixsara.util.ResourceUtil;

public final class GalleryAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private Bitmap[] bitmaps = null;
	private Context context = null;
	/**
	 * Points at the image view built by the latest getView call.
	 */
	ImageView imageView = null;

	public GalleryAdapter(Context ctv, Bitmap[] bitmaps2) {
		context = ctv;
		bitmaps = bitmaps2;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View reView = convertView;

		try {
			RelativeLayout radioButton = new RelativeLayout(context);
			android.widget.Gallery.LayoutParams params_child = new android.widget.Gallery.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
			// The fixed dp size overrides the FILL_PARENT values passed to the constructor.
			params_child.width = ResourceUtil.dipToPx(context, 240);
			params_child.height = ResourceUtil.dipToPx(context, 320);
			radioButton.setLayoutParams(params_child);

			imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			android.widget.RelativeLayout.LayoutParams params_imageview = new android.widget.RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

			radioButton.addView(imageView, params_imageview);
			reView = radioButton;

		} catch (Exception e) {
			e.printStackTrace();
			// If building fails, the convertView that was passed in, possibly null, is returned.
			return reView;
		}

		try {
			// With 3 bitmaps, position 7 shows index 1; an empty array throws on the modulo and
			// the frame stays blank.
			imageView.setImageBitmap(bitmaps[position % bitmaps.length]);
		} catch (Exception e) {

			e.printStackTrace();
		}

		return reView;
	}
}
