/*
 * Finishes the AliPayManager's current activity when any button of the dialog this listener is
 * attached to is clicked.
 */
package com.app.billing.alipay;

import android.content.DialogInterface;

public final class FinishOnClickListener implements
		DialogInterface.OnClickListener {
	final AliPayManager manager;

	public FinishOnClickListener(AliPayManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.manager.activity.finish();
	}
}
