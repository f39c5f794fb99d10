package com.beltetec.reader.wxapi;

import android.os.AsyncTask;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * 获取微信预支付订单
 *
 * Asks the WeChat Pay order server, off the main thread, for the signed pay request of the
 * helper's order, and hands the answer (null when there is no order) to the listener on the main
 * thread.
 */
public class WXOrderTask extends AsyncTask<Void, Void, BaseReq> {

	final WXPayHelper helper;
	final WXOrderListener listener;

	public WXOrderTask(WXPayHelper helper, WXOrderListener listener) {
		this.helper = helper;
		this.listener = listener;
	}

	@Override
	protected BaseReq doInBackground(Void... params) {
		return WXOrderServer.requestPayReq(WXConfig.getInstance().appId, helper.orderNo, helper.subject);
	}

	@Override
	protected void onPostExecute(BaseReq payReq) {
		listener.onOrder(payReq);
	}
}
