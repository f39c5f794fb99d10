package com.app.billing;

import com.app.billing.util.StringResources;

final class SmsSuccessCallback implements SmsSendCallback {
	final BillingSDK sdk;
	SmsSuccessCallback(BillingSDK sdk){
		this.sdk = sdk;
	}

	@Override
	public final void onSmsSent() {
        if(sdk.isFristSMSSend){
        	sdk.isFristSMSSend = false;
			sdk.doPayCallBack(true,StringResources.getInstance().getString("ordersuccess"),1);
			DialogActivity.paymentHelper.dismiss();
        }
	}
}
