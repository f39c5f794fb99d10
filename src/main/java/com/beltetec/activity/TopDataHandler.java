package com.beltetec.activity;

import android.os.Handler;
import android.os.Message;

import com.beltetec.view.GalleryAdapter;

/**
 * Puts the loaded bitmaps into the gallery once TopDataLoadThread is done.
 */
final class TopDataHandler extends Handler {
	final TopDataView owner;

	TopDataHandler(TopDataView activity) {
		owner = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		owner.adapter = new GalleryAdapter(owner, owner.bitmaps);
		owner.gallery.setAdapter(owner.adapter);
		super.handleMessage(msg);
	}
}
