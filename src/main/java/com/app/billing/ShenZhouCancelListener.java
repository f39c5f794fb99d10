/*
 * Dismisses the card-pay dialog first, then reports a failed payment to BillingSDK with the
 * shenzhoucancel message and code 10015.
 */
package com.app.billing;

import android.view.View;

import com.app.billing.util.StringResources;

final class ShenZhouCancelListener implements View.OnClickListener {
	final DialogActivity dialog;

	ShenZhouCancelListener(DialogActivity dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.dialog.dismiss();
		BillingSDK.getInstance(null).doPayCallBack(false,
				StringResources.getInstance().getString("shenzhoucancel"),
				10015);
	}
}
