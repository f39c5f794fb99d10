package com.app.billing;

final class InitCallbackTask implements Runnable {
	final boolean success;
	final String message;
	final BillingSDK sdk;
	InitCallbackTask(BillingSDK sdk,boolean success,String message){
		this.sdk = sdk;
		this.success = success;
		this.message = message;
	}

	@Override
	public final void run() {
		sdk.mInitCallBack.isSuccess(success,message);
		sdk.mInitCallBack = null;
	}
}
