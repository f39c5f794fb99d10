package com.app.billing.alipay;

import android.text.TextUtils;

/**
 * 支付宝支付结果
 *
 * Parses the string PayTask.pay returns, resultStatus={...};memo={...};result={...}, keeping
 * resultStatus and memo. A part that is missing leaves its field null.
 */
public class PayResult {
	public String resultStatus;
	public String memo;

	public PayResult(String raw) {
		if (TextUtils.isEmpty(raw))
			return;
		for (String part : raw.split(";")) {
			if (part.startsWith("resultStatus")) {
				resultStatus = valueOf(part, "resultStatus");
			} else if (part.startsWith("memo")) {
				memo = valueOf(part, "memo");
			}
		}
	}

	private static String valueOf(String part, String key) {
		String prefix = key + "={";
		int start = part.indexOf(prefix);
		int end = part.lastIndexOf("}");
		if (start < 0 || end < start + prefix.length())
			return null;
		return part.substring(start + prefix.length(), end);
	}
}
