package com.app.billing;

/**
 * 短信发送成功后的回调接口
 */
public interface SmsSendCallback {
	/**
	 *  短信发送成功后的回调事件
	 */
	void onSmsSent();
}
