package com.beltetec.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Shows the loaded image once PupWindowLoadThread is done.
 */
final class PupWindowHandler extends Handler {
	final PupWindowActivity owner;

	PupWindowHandler(PupWindowActivity activity, Looper looper) {
		super(looper);
		owner = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (owner.bitmaps != null && owner.bitmaps.length > 0 && owner.bitmaps[0] != null)
			owner.imageView.setImageBitmap(owner.bitmaps[0]);
		super.handleMessage(msg);
	}
}
