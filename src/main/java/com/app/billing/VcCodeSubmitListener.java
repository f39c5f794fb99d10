/*
 * Submits the entered verification code for payment and closes the dialog, or shows an error toast
 * when the code is too short.
 */
package com.app.billing;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.app.billing.util.StringResources;
import com.app.billing.util.BillingUtils;

final class VcCodeSubmitListener implements View.OnClickListener {
	final DialogActivity dialog;
	final EditText codeInput;

	VcCodeSubmitListener(DialogActivity dialog, EditText editText) {
		this.dialog = dialog;
		this.codeInput = editText;
	}

	@Override
	public final void onClick(View v) {
		final String code = this.codeInput.getText().toString();
		// At least three characters are needed: "12" shows the vccodeerror toast, while "123" goes
		// on to pay.
		if (!TextUtils.isEmpty(code) && code.length() >= 3) {
			BillingSDK.getInstance(null).removeVCCallBack();
			BillingSDK.getInstance(null).vcPay(code);
			this.dialog.dialog.dismiss();
		} else {
			BillingUtils.showShortToast(this.dialog, StringResources
					.getInstance().getString("vccodeerror"));
		}
	}
}
