package com.app.billing.status;

/**
 * 计费业务状态
 */
public enum Statu {
	SERVICE_CONNECTED, SERVICE_DISCONNECTED, PAY_TIMEOUT
}
