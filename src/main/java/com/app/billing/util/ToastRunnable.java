/*
 * Carries a context, message and duration, and shows one Toast when run; BillingUtils.showToast
 * posts it to the main thread.
 */
package com.app.billing.util;

import android.content.Context;
import android.widget.Toast;

final class ToastRunnable implements Runnable
{
	final Context context;
	final String strMessage;
	final int type;

	ToastRunnable(final Context context, final String strMessage, final int type)
	{
		this.context = context;
		this.strMessage = strMessage;
		this.type = type;
	}

	@Override
	public final void run()
	{
		Toast.makeText(this.context, this.strMessage, this.type).show();
	}
}
