package com.beltetec.reader.wxapi;

/**
 * 微信支付配置
 *
 * appId is the app's id at WeChat, which is not in this source tree; it stays null until the team
 * supplies it.
 */
public class WXConfig {

	private static WXConfig instance;

	public String appId;

	public static synchronized WXConfig getInstance() {
		if (instance == null) {
			instance = new WXConfig();
		}
		return instance;
	}
}
