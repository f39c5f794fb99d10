/*
 * Fetches the WebView user-agent string into a shared StringBuilder and then opens a
 * ConditionVariable so a waiting thread can read it.
 */
package com.beltetec.framework.util;

import android.content.Context;
import android.os.ConditionVariable;
import android.webkit.WebSettings;
import android.webkit.WebView;

final class UserAgentRunnable implements Runnable {

	final Context context;
	final StringBuilder userAgentBuilder;
	final ConditionVariable condition;

	UserAgentRunnable(Context c, StringBuilder b, ConditionVariable cv) {
		context = c;
		userAgentBuilder = b;
		condition = cv;
	}

	@Override
	public final void run() {
		try {
			final WebSettings settings = (WebSettings) ReflectHelper.newInstance(
					WebSettings.class,
					new Class[] { Context.class, WebView.class },
					new Object[] { context, null });
			if (settings != null) {
				try {
					userAgentBuilder.append(settings.getUserAgentString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// If the reflective settings gave nothing, a temporary WebView supplies the string and
			// is then destroyed.
			if (userAgentBuilder.length() == 0) {
				final WebView w = new WebView(context);
				userAgentBuilder.append(w.getSettings().getUserAgentString());
				w.destroy();
			}
		} catch (Exception e) {
			Logger.error("NetworkManager", "getuaRunnable fail, reason=" + e);
		}

		// Runs after the try block, so the waiter is released even when both attempts fail and the
		// builder stays empty.
		synchronized (condition) {
			condition.open();
		}
	}
}
