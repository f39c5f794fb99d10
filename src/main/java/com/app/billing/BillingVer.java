package com.app.billing;

public class BillingVer {
	public final static String Version = "1.0.0";
	public final static String BILLINGVER_CLASS = "com.app.billing.BillingVer";
	public final static String BILLINGVER_FIELD = "Version";
}
