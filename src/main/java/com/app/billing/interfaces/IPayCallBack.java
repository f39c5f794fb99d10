package com.app.billing.interfaces;

import com.app.billing.enums.PayTypeEnum;

/**
 * 支付结果回调
 *
 * Called once per BillingSDK.pay, on the main thread.
 */
public interface IPayCallBack {
	void isSuccess(boolean isSuccess, String msg, PayTypeEnum payType);
}
