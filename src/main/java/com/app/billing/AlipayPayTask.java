package com.app.billing;

import android.app.AlertDialog;
import android.text.TextUtils;

import com.app.billing.alipay.AliPayManager;
import com.app.billing.alipay.FinishOnClickListener;
import com.app.billing.alipay.AliPayRunnable;
import com.app.billing.alipay.PayParams;
import com.app.billing.alipay.RsaSigner;
import com.app.billing.data.ThirdPayInfo;
import com.app.billing.util.AppLog;
import com.app.billing.util.AppUtil;
import com.app.billing.util.StringResources;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class AlipayPayTask implements Runnable {
	final ThirdPayInfo info;
	final BillingSDK sdk;
	AlipayPayTask(BillingSDK sdk,ThirdPayInfo info){
		this.sdk = sdk;
		this.info = info;
	}

	@Override
	public final void run() {
		PayParams nowPayParams = new PayParams();

		if (sdk.mConfigInfo != null) {
			sdk.mOrderNoPrivate = info.alipay.orderid;
			nowPayParams.notifyUrl = sdk.mConfigInfo.alipay.notifyurl;
			nowPayParams.seller = sdk.mConfigInfo.alipay.seller;
			nowPayParams.rsaPrivate = sdk.mConfigInfo.alipay.rsaprivate;
			nowPayParams.partner = sdk.mConfigInfo.alipay.partner;
			nowPayParams.orderId = info.alipay.orderid;
			nowPayParams.productName = sdk.mPayCodeConfig.productname;
			nowPayParams.description = sdk.mPayCodeConfig.description;
			nowPayParams.price = Integer.valueOf(sdk.mPayCodeConfig.price);
		} else {
			nowPayParams.notifyUrl = AppUtil.getInstance(sdk.mContext).getValue("alipaynotifyurl");

			nowPayParams.seller = AppUtil.getInstance(sdk.mContext).getValue("alipayseller");

			nowPayParams.rsaPrivate = AppUtil.getInstance(sdk.mContext).getValue("alipayrsaprivate");

			nowPayParams.partner = AppUtil.getInstance(sdk.mContext).getValue("alipaypartner");
			nowPayParams.orderId = info.alipay.orderid;
			nowPayParams.productName = sdk.mPayCodeConfig.productname;
			nowPayParams.description = sdk.mPayCodeConfig.description;
			nowPayParams.price = Integer.valueOf(sdk.mPayCodeConfig.price);
		}

		AppLog.print("BillingSDK.doThirdPayResult()",
				"aliPayRsaprivate:" + (TextUtils.isEmpty(nowPayParams.rsaPrivate) ? "empty" : "set"));

		AliPayManager aliPayManager = AliPayManager.getInstance(sdk.mActivity);
		aliPayManager.payParams = nowPayParams;
		if (AliPayManager.isPayParamsValid(aliPayManager.payParams)) {
			if (!TextUtils.isEmpty(aliPayManager.payParams.partner)
					&& !TextUtils.isEmpty(aliPayManager.payParams.rsaPrivate)
					&& !TextUtils.isEmpty(aliPayManager.payParams.seller)) {
				String subject = aliPayManager.payParams.productName;
				String body = aliPayManager.payParams.description;
				String totalFee = "" + aliPayManager.payParams.price / 100.0;

				// 拼接支付宝订单信息
				String orderInfo = "partner=\"" + aliPayManager.payParams.partner + "\"";
				orderInfo += "&seller_id=\"" + aliPayManager.payParams.seller + "\"";
				orderInfo += "&out_trade_no=\"" + aliPayManager.payParams.orderId + "\"";
				orderInfo += "&subject=\"" + subject + "\"";
				orderInfo += "&body=\"" + body + "\"";
				orderInfo += "&total_fee=\"" + totalFee + "\"";
				orderInfo += "&notify_url=\"" + aliPayManager.payParams.notifyUrl + "\"";
				orderInfo += "&service=\"mobile.securitypay.pay\"";
				orderInfo += "&payment_type=\"1\"";
				orderInfo += "&_input_charset=\"utf-8\"";
				orderInfo += "&it_b_pay=\"30m\"";
				orderInfo += "&return_url=\"m.alipay.com\"";

				String sign = RsaSigner.sign(orderInfo, aliPayManager.payParams.rsaPrivate);
				try {
					sign = URLEncoder.encode(sign, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				String payInfo = orderInfo + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
				AliPayRunnable payRunnable = new AliPayRunnable(aliPayManager, payInfo);
				new Thread(payRunnable).start();
			} else {
				new AlertDialog.Builder(aliPayManager.activity).setTitle("")
						.setMessage("\u9700\u8981\u914d\u7f6ePARTNER | RSA_PRIVATE| SELLER")
						.setPositiveButton("", new FinishOnClickListener(aliPayManager)).show();
			}
		} else {
			AliPayManager.payCallback(false, StringResources.getInstance().getString("alipayfalse"), -1);
		}

	}

}
