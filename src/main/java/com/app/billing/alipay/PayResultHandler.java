/*
 * Turns the Alipay result string posted as message 1 into a BillingSDK callback with a success
 * flag, a message and a code. Message 2 shows its object in a toast.
 */
package com.app.billing.alipay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.app.billing.util.StringResources;

final class PayResultHandler extends Handler {
	final AliPayManager manager;
	
	PayResultHandler(AliPayManager manager2) {
		this.manager = manager2;
	}

	@Override
	public final void handleMessage(Message msg) {
		PayResult payResult;
		String memo;
		String resultStatus;
		// Messages with any other code are ignored.
		switch (msg.what) {
		case 1:
			payResult = new PayResult((String) msg.obj);
			memo = payResult.memo;
			resultStatus = payResult.resultStatus;
			if (TextUtils.equals(resultStatus, "9000")) { // "9000" 表示支付成功
				this.manager.payCallback(true, StringResources
						.getInstance().getString("alipaysuccess"),
						0);
			} else if (TextUtils.equals(resultStatus, "8000")) { // "8000" 表示支付结果确认中
				this.manager.payCallback(false,
						StringResources.getInstance().getString("paying"),
						10014);
			} else {
				// A status that is missing or not a number falls back to -1, while a numeric one
				// such as "6001" is passed on as 6001.
				int resultCode;
				// 其他值视为支付失败
				resultCode = -1;
				try {
					resultCode = Integer.parseInt(resultStatus);
				} catch (Exception e) {
				}
				this.manager.payCallback(false, StringResources
						.getInstance().getString("alipayfalse"),
						resultCode);
			}
			break;
		case 2:
			Toast.makeText(this.manager.activity, "检查结果为：" + msg.obj,
					Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
