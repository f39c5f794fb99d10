/*
 * Runs on the looper it was created on and, for any message, shows the owner's first loaded
 * picture once an image view exists.
 */
package com.beltetec.view;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class ShowAdvHandler extends Handler {
	final AdvDisplayView owner;

	ShowAdvHandler(AdvDisplayView view) {
		owner = view;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (owner.imageView != null) {
			Log.v(AdvDisplayView.TAG, "mhandler_showAdv");
			owner.imageView.setImageBitmap(owner.images[0]);
		}
		super.handleMessage(msg);
	}
}
