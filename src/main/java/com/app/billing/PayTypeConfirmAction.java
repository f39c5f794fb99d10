/*
 * Cancels the payment for the pay type captured at construction when the back button is clicked,
 * rather than reading the activity's current type.
 */
package com.app.billing;

import com.app.billing.enums.PayTypeEnum;

final class PayTypeConfirmAction implements BackButtonListener {
	final DialogActivity dialog;
	final PayTypeEnum payType;

	PayTypeConfirmAction(DialogActivity dialog, PayTypeEnum payType) {
		this.dialog = dialog;
		this.payType = payType;
	}

	@Override
	public final void onBackClicked() {
		DialogActivity.cancelPay(this.dialog, this.payType);
	}
}
