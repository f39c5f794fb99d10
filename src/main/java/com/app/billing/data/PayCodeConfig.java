package com.app.billing.data;

/**
 * 计费点信息
 *
 * price is in fen. A pay code the billing service does not know gives an empty instance: no name,
 * no description, price 0.
 */
public class PayCodeConfig {
	public String productname;
	public String description;
	public int price;
}
