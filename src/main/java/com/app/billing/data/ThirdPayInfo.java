package com.app.billing.data;

/**
 * 第三方支付订单信息
 */
public class ThirdPayInfo {
	public final AlipayOrder alipay = new AlipayOrder();

	/** 支付宝订单 */
	public static class AlipayOrder {
		public String orderid;
	}
}
