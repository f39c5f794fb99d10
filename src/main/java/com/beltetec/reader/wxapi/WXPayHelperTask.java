package com.beltetec.reader.wxapi;

import android.os.AsyncTask;

/**
 * 微信支付结束后的清理
 *
 * Run by WXPayEntryActivity after WeChat's answer has been passed to the billing SDK: clears the
 * order the helper held. The byte argument is not used.
 */
public class WXPayHelperTask extends AsyncTask<Void, Void, Void> {

	final WXPayHelper helper;

	public WXPayHelperTask(WXPayHelper helper, byte unused) {
		this.helper = helper;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		helper.orderNo = null;
		helper.subject = null;
		helper.payCallBack = null;
	}
}
