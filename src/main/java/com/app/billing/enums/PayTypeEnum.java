package com.app.billing.enums;

/**
 * 支付方式
 *
 * The codes of SMSPAY, VCPAY, SHENZHOUFU and BANKCARD are those of the matching PayChannel, so
 * myValueOf turns a dialog's channel back into its pay type. ALIPAY, WECHAT and THIRD_SELECT_PAY
 * have no dialog channel; their codes only need to differ from the others.
 */
public enum PayTypeEnum {
	SMSPAY(101), VCPAY(102), SHENZHOUFU(2), BANKCARD(3), ALIPAY(201), WECHAT(202), THIRD_SELECT_PAY(200);

	final int code;

	private PayTypeEnum(int code) {
		this.code = code;
	}

	/** null when no pay type has this code */
	public static PayTypeEnum myValueOf(int code) {
		for (PayTypeEnum type : values()) {
			if (type.code == code)
				return type;
		}
		return null;
	}
}
