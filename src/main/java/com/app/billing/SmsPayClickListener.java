/*
 * Restyles the confirm button to a grey paying state and calls invalidate so onDraw repaints it,
 * then starts the SMS pay order.
 */
package com.app.billing;

import android.view.View;

final class SmsPayClickListener implements View.OnClickListener {
	final DialogActivity dialog;
	final PayConfirmButton payView;

	SmsPayClickListener(DialogActivity dialog, PayConfirmButton payView) {
		this.dialog = dialog;
		this.payView = payView;
	}

	@Override
	public final void onClick(View v) {
		this.payView.text = "正在支付...";
		this.payView.bgPaint.setColor(PayConfirmButton.disabledColor);
		this.payView.invalidate();
		BillingSDK.getInstance(null).doSMSPayOrder();
	}
}
