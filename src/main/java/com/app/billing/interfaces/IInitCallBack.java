package com.app.billing.interfaces;

/**
 * 初始化结果回调
 *
 * Called once per BillingSDK init, on the main thread.
 */
public interface IInitCallBack {
	void isSuccess(boolean isSuccess, String msg);
}
