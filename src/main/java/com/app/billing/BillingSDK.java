package com.app.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.app.billing.data.ClientInfo;
import com.app.billing.data.ConfigInfo;
import com.app.billing.data.PayCodeConfig;
import com.app.billing.data.ShenZhouInfo;
import com.app.billing.data.ThirdPayInfo;
import com.app.billing.enums.PayTypeEnum;
import com.app.billing.interfaces.IInitCallBack;
import com.app.billing.interfaces.IPayCallBack;
import com.app.billing.service.BillingServiceStub;
import com.app.billing.status.Statu;
import com.app.billing.util.AppLog;
import com.app.billing.util.StringResources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 计费SDK入口
 *
 * One instance per process. getInstance with a Context also binds the billing service; with null
 * it returns the instance as it is. pay starts one payment: the pay type picks the channel (the
 * SMS, verification-code, ShenZhou card and bank card dialogs of DialogActivity, Alipay or
 * WeChat), and the result reaches the IPayCallBack exactly once, on the main thread, through
 * doPayCallBack: from the channel, from a cancel, or from the pay timeout. Until the billing
 * service is connected, the SMS, verification-code and ShenZhou channels answer unpaid.
 */
public class BillingSDK {

	static final String TAG = "BillingSDK";
	static final String BILLING_SERVICE_CLASS = "com.app.billing.service.BillingService";
	/** 支付超时时间(毫秒) */
	static final long PAY_TIMEOUT_MILLIS = 120 * 1000;

	/** 结果码: 计费服务未连接 */
	static final int CODE_SERVICE_UNAVAILABLE = 10001;
	/** 结果码: 计费短信未发出 */
	static final int CODE_SMS_NOT_SENT = 100101;
	/** 结果码: 验证码支付未成功 */
	static final int CODE_VC_NOT_PAID = 100201;
	/** 结果码: 神州付未成功 */
	static final int CODE_SHENZHOU_NOT_PAID = 10016;

	private static BillingSDK instance;

	Activity mActivity;
	Context mContext;
	ConfigInfo mConfigInfo;
	PayCodeConfig mPayCodeConfig;
	String mOrderNoPrivate;
	Statu mBusinessStatu = Statu.SERVICE_DISCONNECTED;
	BillingServiceStub mBillingService;
	ClientInfo mClientInfo;
	IInitCallBack mInitCallBack;
	IPayCallBack mPayCallBack;
	PayTypeEnum mPayTypeEnum;
	boolean isFristSMSSend;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private BillingServiceConnection mConnection;
	private PayTimeoutTask mPayTimeout;
	private boolean mPayFinished = true;
	private boolean mAuto;
	private String mPayCode;
	private String mOrderNo;
	private PayResultCallback mVCCallBack;

	private BillingSDK() {
	}

	public static synchronized BillingSDK getInstance(Context context) {
		if (instance == null) {
			instance = new BillingSDK();
		}
		if (context != null) {
			instance.attach(context);
		}
		return instance;
	}

	/** Keeps the context (and the activity, if it is one) and binds the billing service once. */
	private void attach(Context context) {
		if (context instanceof Activity) {
			mActivity = (Activity) context;
		}
		mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		if (mConnection == null) {
			mConnection = new BillingServiceConnection(this);
			Intent intent = new Intent();
			intent.setClassName(mContext.getPackageName(), BILLING_SERVICE_CLASS);
			try {
				if (!mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE)) {
					AppLog.w(TAG, "billing service cannot be bound");
				}
			} catch (Exception e) {
				AppLog.e(TAG, "bind billing service fail:" + e);
			}
		}
	}

	/** 以应用信息初始化: called when the billing service connects and client info is set. */
	void initAPP(ClientInfo clientInfo) {
		mClientInfo = clientInfo;
		init(null);
	}

	/**
	 * 初始化: fetches the app's configuration from the billing service. A non-null callBack
	 * replaces the one waiting; the waiting one, if any, then hears whether a configuration came.
	 */
	void init(IInitCallBack callBack) {
		if (callBack != null) {
			mInitCallBack = callBack;
		}
		ConfigInfo config = null;
		if (mBillingService != null) {
			try {
				config = mBillingService.getConfigInfo(mClientInfo != null ? mClientInfo.appid : null);
			} catch (RemoteException e) {
				AppLog.e(TAG, "init fail:" + e);
			}
		}
		mConfigInfo = config;
		if (mInitCallBack != null) {
			mHandler.post(new InitCallbackTask(this, config != null, ""));
		}
	}

	/**
	 * 支付
	 *
	 * @param payCode 计费点
	 * @param orderId the app server's order id
	 * @param callBack gets the result once, on the main thread
	 * @param payType the channel
	 * @param auto kept as the auto flag (see setAuto)
	 */
	public void pay(String payCode, String orderId, IPayCallBack callBack, PayTypeEnum payType, boolean auto) {
		AppLog.d(TAG, "pay payCode=" + payCode + " orderId=" + orderId + " payType=" + payType);
		synchronized (this) {
			mPayCallBack = callBack;
			mPayTypeEnum = payType;
			mPayFinished = false;
		}
		mPayCode = payCode;
		mOrderNo = orderId;
		mVCCallBack = null;
		setAuto(auto);
		mPayCodeConfig = loadPayCodeConfig(payCode);
		startPayTimer();

		if (payType == null) {
			doPayCallBack(false, "", -1);
			return;
		}
		switch (payType) {
		case SMSPAY:
			DialogActivity.launch(mContext, goodsBody("price"), PayChannel.SMSPAY);
			break;
		case VCPAY:
			DialogActivity.launch(mContext, goodsBody("payamount"), PayChannel.VCPAY);
			break;
		case SHENZHOUFU:
			DialogActivity.launch(mContext, null, PayChannel.SHENZHOUFU);
			break;
		case BANKCARD:
			DialogActivity.launch(mContext, null, PayChannel.BANKCARD);
			break;
		case ALIPAY:
			ThirdPayInfo info = new ThirdPayInfo();
			info.alipay.orderid = orderId;
			mHandler.post(new AlipayPayTask(this, info));
			break;
		case WECHAT:
			mHandler.post(new WxPayTask(this, orderId, mPayCodeConfig.productname, callBack));
			break;
		default:
			doPayCallBack(false, "", -1);
			break;
		}
	}

	/** The pay code as the billing service knows it, or an empty one. */
	private PayCodeConfig loadPayCodeConfig(String payCode) {
		PayCodeConfig config = null;
		if (mBillingService != null) {
			try {
				config = mBillingService.getPayCodeConfig(payCode);
			} catch (RemoteException e) {
				AppLog.e(TAG, "getPayCodeConfig fail:" + e);
			}
		}
		return config != null ? config : new PayCodeConfig();
	}

	/** The body DialogActivity shows: the goods name and the amount in fen under amountKey. */
	private List<Map<String, String>> goodsBody(String amountKey) {
		Map<String, String> goods = new HashMap<String, String>();
		goods.put("name", mPayCodeConfig.productname);
		goods.put(amountKey, mPayCodeConfig.price > 0 ? String.valueOf(mPayCodeConfig.price) : "");
		List<Map<String, String>> body = new ArrayList<Map<String, String>>();
		body.add(goods);
		return body;
	}

	/** The timeout runs on the main looper, like the results it competes with. */
	private synchronized void startPayTimer() {
		cancelPayTimer();
		mPayTimeout = new PayTimeoutTask(this);
		mHandler.postDelayed(mPayTimeout, PAY_TIMEOUT_MILLIS);
	}

	private synchronized void cancelPayTimer() {
		if (mPayTimeout != null) {
			mHandler.removeCallbacks(mPayTimeout);
			mPayTimeout = null;
		}
	}

	/**
	 * 支付结果回调. Only the first result after pay is passed on, posted to the main thread; later
	 * ones (a cancel after a result, the timeout after a cancel) are only logged. code is logged,
	 * not passed on.
	 */
	public void doPayCallBack(boolean isSuccess, String msg, int code) {
		AppLog.d(TAG, "doPayCallBack isSuccess=" + isSuccess + " msg=" + msg + " code=" + code);
		synchronized (this) {
			if (mPayFinished || mPayCallBack == null) {
				return;
			}
			mPayFinished = true;
		}
		cancelPayTimer();
		mHandler.post(new PayCallbackTask(this, isSuccess, msg));
	}

	/** 自动标志: set by pay, cleared when the user cancels an SMS or verification-code dialog. */
	void setAuto(boolean auto) {
		mAuto = auto;
	}

	/** 短信支付: from the SMS dialog's confirm button. */
	void doSMSPayOrder() {
		isFristSMSSend = true;
		boolean sent = false;
		if (mBillingService != null) {
			try {
				sent = mBillingService.sendPaySms(mPayCode, mOrderNo, new SmsSuccessCallback(this));
			} catch (RemoteException e) {
				AppLog.e(TAG, "sendPaySms fail:" + e);
			}
		}
		if (!sent) {
			doPayCallBack(false, "", mBillingService != null ? CODE_SMS_NOT_SENT : CODE_SERVICE_UNAVAILABLE);
			dismissDialog();
		}
	}

	/**
	 * 获取验证码: the result reaches callBack on the main thread, unless removeVCCallBack ran
	 * first.
	 */
	void getVerificationCode(String phone, PayResultCallback callBack) {
		mVCCallBack = callBack;
		PayResultCallback relay = new PayResultCallback() {
			@Override
			public void onResult(final String message, final boolean payResult) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						PayResultCallback target = mVCCallBack;
						if (target != null) {
							target.onResult(message, payResult);
						}
					}
				});
			}
		};
		if (mBillingService == null) {
			relay.onResult("", false);
			return;
		}
		try {
			mBillingService.getVerificationCode(phone, mPayCode, mOrderNo, relay);
		} catch (RemoteException e) {
			AppLog.e(TAG, "getVerificationCode fail:" + e);
			relay.onResult("", false);
		}
	}

	/** 移除验证码结果回调 */
	void removeVCCallBack() {
		mVCCallBack = null;
	}

	/** 验证码支付 */
	void vcPay(String code) {
		boolean paid = false;
		if (mBillingService != null) {
			try {
				paid = mBillingService.vcPay(code, mPayCode, mOrderNo);
			} catch (RemoteException e) {
				AppLog.e(TAG, "vcPay fail:" + e);
			}
		}
		if (paid) {
			doPayCallBack(true, StringResources.getInstance().getString("ordersuccess"), 0);
		} else {
			doPayCallBack(false, "", mBillingService != null ? CODE_VC_NOT_PAID : CODE_SERVICE_UNAVAILABLE);
		}
	}

	/** 神州付: from the ShenZhou dialog's pay button, which has switched the dialog to "paying". */
	void shenZhouPay(ShenZhouInfo info) {
		boolean paid = false;
		if (mBillingService != null) {
			try {
				paid = mBillingService.shenZhouPay(info, mPayCode, mOrderNo);
			} catch (RemoteException e) {
				AppLog.e(TAG, "shenZhouPay fail:" + e);
			}
		}
		if (paid) {
			doPayCallBack(true, StringResources.getInstance().getString("ordersuccess"), 0);
		} else {
			doPayCallBack(false, "", mBillingService != null ? CODE_SHENZHOU_NOT_PAID : CODE_SERVICE_UNAVAILABLE);
		}
		dismissDialog();
	}

	/** Closes the pay dialog, which also finishes DialogActivity. */
	private void dismissDialog() {
		if (DialogActivity.paymentHelper != null) {
			DialogActivity.paymentHelper.dismiss();
		}
	}
}
