/*
 * When the countdown finishes, hides the keyboard, stores the isRunVCPay flag as true and requests
 * a verification code for the entered text.
 */
package com.app.billing;

import android.widget.EditText;

import com.app.billing.util.AppUtil;

final class SendCodeAction implements CountdownFinishListener {
	final DialogActivity dialog;
	final EditText codeInput;
	final CountdownView loadingDialog;
	final EditText resultView;

	SendCodeAction(DialogActivity dialog, EditText codeInput,
			CountdownView loadingDialog, EditText resultView) {
		this.dialog = dialog;
		this.codeInput = codeInput;
		this.loadingDialog = loadingDialog;
		this.resultView = resultView;
	}

	@Override
	public final void onFinish() {
		AppUtil.hideKeyboard(dialog);
		AppUtil.putBoolean("isRunVCPay", true);
		// Passing this action lets SendCodeResultHandler reach the loading view, the result field
		// and the dialog when the reply arrives.
		BillingSDK.getInstance(null).getVerificationCode(
				this.codeInput.getText().toString(),
				new SendCodeResultHandler(this));
	}
}
