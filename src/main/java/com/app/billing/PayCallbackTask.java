package com.app.billing;

final class PayCallbackTask implements Runnable {
	final boolean success;
	final String message;
	final BillingSDK sdk;

	PayCallbackTask(BillingSDK sdk,boolean success,String message){
		this.sdk = sdk;
		this.success = success;
		this.message = message;
	}

	@Override
	public final void run() {
		sdk.mPayCallBack.isSuccess(success,message,sdk.mPayTypeEnum);
		sdk.mPayCallBack = null;
	}
}
