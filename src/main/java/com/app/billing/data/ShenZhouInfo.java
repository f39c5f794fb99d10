package com.app.billing.data;

/**
 * 神州付充值卡信息
 *
 * cardoperator: 1 中国移动, 2 中国联通, 3 中国电信, 0 none chosen.
 */
public class ShenZhouInfo {
	public String cardno;
	public String cardpass;
	public int cardoperator;
}
