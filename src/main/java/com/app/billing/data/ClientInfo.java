package com.app.billing.data;

/**
 * 接入应用的信息
 */
public class ClientInfo {
	public String appid;
	public String appkey;
	public String cpid;
}
