package com.beltetec.reader.wxapi;

import android.app.Activity;
import android.content.Context;

import com.app.billing.interfaces.IPayCallBack;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付帮助类
 *
 * Holds the app's WeChat handle, made with WXConfig's app id, and the order being paid: orderNo,
 * subject and payCallBack are set by the billing SDK before the order is requested and cleared by
 * WXPayHelperTask once WeChat has answered.
 */
public class WXPayHelper {

	private static WXPayHelper instance;

	final IWXAPI api;
	public String orderNo;
	public String subject;
	public IPayCallBack payCallBack;

	private WXPayHelper(Context context) {
		api = WXAPIFactory.createWXAPI(context.getApplicationContext(), WXConfig.getInstance().appId);
	}

	public static synchronized WXPayHelper getInstance(Context context) {
		if (instance == null) {
			instance = new WXPayHelper(context);
		}
		return instance;
	}

	/** 向微信注册应用 */
	public static void register(Activity activity) {
		getInstance(activity).api.registerApp(WXConfig.getInstance().appId);
	}

	/** 微信已安装且支持支付 */
	public boolean isPaySupported() {
		return api.isWXAppInstalled() && api.isWXAppSupportAPI();
	}
}
