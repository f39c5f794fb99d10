package com.beltetec.reader.wxapi;

import com.app.billing.BillingSDK;
import com.app.billing.util.AppLog;
import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * 微信预支付订单结果
 *
 * With a pay request, sends it to WeChat; WeChat's answer then comes to WXPayEntryActivity. With
 * none, or when WeChat does not take it, the payment ends here unpaid through the billing SDK.
 */
public class WXOrderListener {

	/** 结果码: 没有微信预支付订单 */
	static final int CODE_NO_ORDER = 100302;
	/** 结果码: 微信未接收支付请求 */
	static final int CODE_NOT_SENT = 100303;

	final WXPayHelper helper;

	public WXOrderListener(WXPayHelper helper) {
		this.helper = helper;
	}

	void onOrder(BaseReq payReq) {
		if (payReq == null) {
			AppLog.log("WXOrderListener.onOrder()", "no prepay order for " + helper.orderNo);
			BillingSDK.getInstance(null).doPayCallBack(false, "", CODE_NO_ORDER);
		} else if (!helper.api.sendReq(payReq)) {
			AppLog.log("WXOrderListener.onOrder()", "WeChat did not take the pay request for " + helper.orderNo);
			BillingSDK.getInstance(null).doPayCallBack(false, "", CODE_NOT_SENT);
		}
	}
}
