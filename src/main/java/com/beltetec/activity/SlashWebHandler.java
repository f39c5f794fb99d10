package com.beltetec.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

/**
 * UI-thread side of the splash: what 1 shows the loaded bitmap (obj), what 2 closes the splash.
 */
final class SlashWebHandler extends Handler {
	static final int SHOW_IMAGE = 1;
	static final int CLOSE = 2;
	final SlashWebActivity owner;

	SlashWebHandler(SlashWebActivity activity) {
		owner = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == SHOW_IMAGE && msg.obj != null) {
			owner.imageView.setImageBitmap((Bitmap) msg.obj);
		} else if (msg.what == CLOSE && owner.active) {
			owner.active = false;
			owner.finish();
		}
		super.handleMessage(msg);
	}
}
