package com.app.billing;

import com.app.billing.status.Statu;

import java.util.TimerTask;

final class PayTimeoutTask extends TimerTask {
	final BillingSDK sdk;
	PayTimeoutTask(BillingSDK sdk) {
		this.sdk = sdk;
	}

	@Override
	public final void run() {
		sdk.mBusinessStatu = Statu.PAY_TIMEOUT;
		sdk.doPayCallBack(false, "", 10003);
	}
}
