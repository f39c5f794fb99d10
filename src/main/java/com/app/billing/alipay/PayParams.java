package com.app.billing.alipay;

/**
 * 支付宝支付参数
 *
 * price is in fen.
 */
public class PayParams {
	public String notifyUrl;
	public String seller;
	public String rsaPrivate;
	public String partner;
	public String orderId;
	public String productName;
	public String description;
	public int price;
}
