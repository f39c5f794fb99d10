/*
 * Holds the single AliPayManager, which carries the activity and pay parameters used by Alipay
 * payment code and a handler that receives pay results. Results are forwarded to BillingSDK.
 */
package com.app.billing.alipay;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.app.billing.BillingSDK;

public class AliPayManager {
	
	public static String TAG = "AliPay";
	private static volatile AliPayManager instance = null;
	public PayParams payParams;
	public Activity activity;
	
	/**
	 * A Handler built with the no-argument constructor binds to the creating thread's Looper, so
	 * the first getInstance call must run on a thread that has one.
	 */
	Handler handler = new PayResultHandler(this);
	
	private AliPayManager(Activity activity) {
		this.activity = activity;
	}
	
	/**
	 * Uses double-checked locking on the volatile field. The activity argument is used only on the
	 * first call; later calls return the existing instance unchanged.
	 */
	public static AliPayManager getInstance(Activity activity) {
		if (instance == null) {
			synchronized (AliPayManager.class) {
				if (instance == null)  {
			    	instance = new AliPayManager(activity);     
			    }
			}		    
		}
		return instance;    
	}
	
	public static void payCallback(boolean isSuccess, String msg, int payCode) {
        BillingSDK.getInstance(null).doPayCallBack(isSuccess, msg, payCode);
	};
	
	/**
	 * 校验支付参数是否齐全
	 */
	public static boolean isPayParamsValid(PayParams payParams) {
		return !(payParams == null || TextUtils.isEmpty(payParams.partner)
				|| TextUtils.isEmpty(payParams.rsaPrivate)
				|| TextUtils.isEmpty(payParams.seller)
				|| TextUtils.isEmpty(payParams.notifyUrl));
	}

}
