package com.app.billing;

/**
 * 支付通道类型常量
 * 
 * 该类定义了支付通道的类型:短信支付、话费支付、神州付、银行卡支付
 */
public enum PayChannel {
    SMSPAY(101),VCPAY(102),SHENZHOUFU(2),BANKCARD(3);
	final int code;
	private PayChannel(int a){
		code = a;
	}
}
