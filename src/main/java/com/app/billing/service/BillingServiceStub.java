package com.app.billing.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import com.app.billing.BillingSDK;
import com.app.billing.PayResultCallback;
import com.app.billing.SmsSendCallback;
import com.app.billing.data.ConfigInfo;
import com.app.billing.data.PayCodeConfig;
import com.app.billing.data.ShenZhouInfo;

/**
 * 计费服务接口
 *
 * The billing service returns an instance of this class from onBind, and the SDK reaches the
 * service (and through it the billing server, the carrier SMS gateway, the verification-code
 * service and ShenZhou card payment) only through it. The service runs in the app's process, so
 * asInterface hands back the same object; any other binder, or null, gives null.
 */
public abstract class BillingServiceStub extends Binder {

	public static BillingServiceStub asInterface(IBinder binder) {
		if (binder instanceof BillingServiceStub) {
			return (BillingServiceStub) binder;
		}
		return null;
	}

	/** 注册计费结果回调 */
	public abstract void registerCallback(String appid, BillingSDK callback) throws RemoteException;

	public abstract void unregisterCallback(String appid) throws RemoteException;

	/** 应用配置; null when the server has none for this app id (which may be null) */
	public abstract ConfigInfo getConfigInfo(String appid) throws RemoteException;

	/** 计费点信息; null when the server does not know the pay code */
	public abstract PayCodeConfig getPayCodeConfig(String payCode) throws RemoteException;

	/**
	 * 发送计费短信. Returns whether the SMS was handed to the carrier; callback.onSmsSent is called
	 * once the carrier reports it sent.
	 */
	public abstract boolean sendPaySms(String payCode, String orderId, SmsSendCallback callback) throws RemoteException;

	/**
	 * 获取验证码. callback.onResult is called with the service's message and whether a code was
	 * sent to the phone.
	 */
	public abstract void getVerificationCode(String phone, String payCode, String orderId, PayResultCallback callback)
			throws RemoteException;

	/** 验证码支付; whether the order was paid */
	public abstract boolean vcPay(String code, String payCode, String orderId) throws RemoteException;

	/** 神州付充值卡支付; whether the order was paid */
	public abstract boolean shenZhouPay(ShenZhouInfo info, String payCode, String orderId) throws RemoteException;
}
