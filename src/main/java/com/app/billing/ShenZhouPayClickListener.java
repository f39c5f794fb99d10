/*
 * Collects the card number, password and operator from the dialog's inputs and checks that the
 * first two are non-empty. It then swaps in the paying view and starts the ShenZhou card payment.
 */
package com.app.billing;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.app.billing.data.ShenZhouInfo;
import com.app.billing.util.StringResources;
import com.app.billing.util.BillingUtils;

final class ShenZhouPayClickListener implements View.OnClickListener {
	final DialogActivity dialog;
	final RelativeLayout layout;
	final Button button;

	ShenZhouPayClickListener(DialogActivity dialog,
			RelativeLayout relativeLayout, Button button) {
		this.dialog = dialog;
		this.layout = relativeLayout;
		this.button = button;
	}

	@Override
	public final void onClick(View v) {
		ShenZhouInfo info = new ShenZhouInfo();
		info.cardno = this.dialog.cardNoInput.getText().toString();
		info.cardpass = this.dialog.cardPwdInput.getText().toString();
		// Each of the three operator labels maps to 1, 2 or 3; any other label leaves cardoperator
		// at whatever value the new ShenZhouInfo holds.
		switch (this.dialog.operatorView.getText().toString()) {
		case "中国移动":
			info.cardoperator = 1;
			break;
		case "中国联通":
			info.cardoperator = 2;
			break;
		case "中国电信":
			info.cardoperator = 3;
			break;
		}
		// The number is checked before the password, so a click with both fields empty shows only
		// the number toast.
		if (TextUtils.isEmpty(info.cardno)) {
			BillingUtils.showShortToast(this.dialog, StringResources
					.getInstance().getString("inputrightno"));
		} else if (TextUtils.isEmpty(info.cardpass)) {
			BillingUtils.showShortToast(this.dialog, StringResources
					.getInstance().getString("inputrightpwd"));
		} else {
			DialogActivity.replaceWithPayingView(this.dialog, this.layout,
					this.button);
			BillingSDK.getInstance(null).shenZhouPay(info);
		}
	}
}
