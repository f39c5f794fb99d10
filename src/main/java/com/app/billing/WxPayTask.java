package com.app.billing;

import android.annotation.SuppressLint;

import com.app.billing.interfaces.IPayCallBack;
import com.app.billing.util.AppLog;
import com.beltetec.reader.wxapi.WXOrderListener;
import com.beltetec.reader.wxapi.WXOrderTask;
import com.beltetec.reader.wxapi.WXPayHelper;

final class WxPayTask implements Runnable {
	final String orderNo;
	final String subject;
	final IPayCallBack callback;
	final BillingSDK sdk;
	WxPayTask(BillingSDK sdk,String orderNo,String subject,IPayCallBack callback){
		this.sdk = sdk;
		this.orderNo = orderNo;
		this.subject = subject;
		this.callback = callback;
	}

	@Override
	@SuppressLint("NewApi")
	public final void run() {
		AppLog.print("BillingSDK.wxPay()",
				"mActivity is Destory" + (sdk.mActivity != null && sdk.mActivity.isDestroyed()));
		if (sdk.mActivity == null) {
			AppLog.print("BillingSDK.wxPay()", "mActivity is null");

			return;
		} else {
			AppLog.print("BillingSDKwxPay()", "mActivity:");
			AppLog.print("BillingSDKwxPay()", "mActivity:" + sdk.mActivity.toString());
			while (null != sdk.mActivity.getParent()) {
				sdk.mActivity = sdk.mActivity.getParent();
			}
			WXPayHelper.register(sdk.mActivity);
			WXPayHelper api = WXPayHelper
					.getInstance(sdk.mActivity);
			if (!api.isPaySupported()) {
				BillingSDK.getInstance(null)
						.doPayCallBack(false, "", 100301);
			} else {
				api.orderNo = orderNo;
				api.subject = subject;
				api.payCallBack = callback;
				WXOrderListener orderListener = new WXOrderListener(api);
				new WXOrderTask(api, orderListener).execute();
			}
		}
	}
}
