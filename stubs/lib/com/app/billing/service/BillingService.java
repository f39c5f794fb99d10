/*
 * Stand-in for the billing SDK's payment service and the outside services behind it: the billing
 * server (app configuration and pay codes), the carrier SMS gateway, the verification-code service
 * and ShenZhou prepaid-card payment. Nothing here can take money: it knows no app and no pay code,
 * never sends an SMS (so it never reports one as sent), sends no verification code, and answers
 * every payment unpaid. Tests may set paid to true to have SMS, verification-code and ShenZhou
 * payments answered as paid; main code never sets it.
 */
package com.app.billing.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.app.billing.BillingSDK;
import com.app.billing.PayResultCallback;
import com.app.billing.SmsSendCallback;
import com.app.billing.data.ConfigInfo;
import com.app.billing.data.PayCodeConfig;
import com.app.billing.data.ShenZhouInfo;

public class BillingService extends Service {

    /** Test hook: when true, SMS, verification-code and ShenZhou payments are answered as paid. */
    public static boolean paid = false;

    private final BillingServiceStub binder = new BillingServiceStub() {

        @Override
        public void registerCallback(String appid, BillingSDK callback) {
        }

        @Override
        public void unregisterCallback(String appid) {
        }

        @Override
        public ConfigInfo getConfigInfo(String appid) {
            return null;
        }

        @Override
        public PayCodeConfig getPayCodeConfig(String payCode) {
            return null;
        }

        @Override
        public boolean sendPaySms(String payCode, String orderId, SmsSendCallback callback) {
            if (!paid) {
                return false;
            }
            callback.onSmsSent();
            return true;
        }

        @Override
        public void getVerificationCode(String phone, String payCode, String orderId, PayResultCallback callback) {
            callback.onResult("", paid);
        }

        @Override
        public boolean vcPay(String code, String payCode, String orderId) {
            return paid;
        }

        @Override
        public boolean shenZhouPay(ShenZhouInfo info, String payCode, String orderId) {
            return paid;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
