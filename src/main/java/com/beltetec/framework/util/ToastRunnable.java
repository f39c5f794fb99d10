/*
 * Runnable that shows one long-duration toast with a fixed context and message; showToast posts it
 * to the main thread.
 */
package com.beltetec.framework.util;

import android.content.Context;
import android.widget.Toast;

final class ToastRunnable implements Runnable {

	final Context context;
	final String message;
	final int duration;

	ToastRunnable(Context c, String m) {
		context = c;
		message = m;
		duration = Toast.LENGTH_LONG;
	}

	@Override
	public final void run() {
		Toast.makeText(context, message, duration).show();
	}
}
