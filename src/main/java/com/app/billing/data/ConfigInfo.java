package com.app.billing.data;

/**
 * 计费服务下发的应用配置
 */
public class ConfigInfo {
	public final AlipayConfig alipay = new AlipayConfig();

	/** 支付宝商户配置 */
	public static class AlipayConfig {
		public String notifyurl;
		public String seller;
		public String rsaprivate;
		public String partner;
	}
}
