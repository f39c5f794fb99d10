/*
 * Cancels the pending payment when the dialog is cancelled, rebuilding the pay type enum from the
 * code stored in the activity's payType.
 */
package com.app.billing;

import android.content.DialogInterface;

import com.app.billing.enums.PayTypeEnum;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
	final DialogActivity dialog;

	DialogCancelListener(DialogActivity dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		DialogActivity.cancelPay(this.dialog,PayTypeEnum.myValueOf(this.dialog.payType.code));
	}
}
