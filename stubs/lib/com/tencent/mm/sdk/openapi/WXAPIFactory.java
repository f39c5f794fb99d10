/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), written from the app's calls. There is no
 * WeChat app to talk to: WeChat counts as not installed, and registering the app or sending it a
 * request (a pay request included) fails. Tests may set installed to true: WeChat then takes each
 * request and answers it as paid (errCode 0) the way WeChat answers, by starting the app's
 * wxapi.WXPayEntryActivity with the answer in the Intent; handleIntent reads that answer back and
 * passes it to the handler. Main code never sets it.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {

    /** Test hook: when true, WeChat counts as installed and answers each request it takes as paid. */
    public static boolean installed = false;

    /** The Intent extra that carries WeChat's answer (its errCode) to the app's entry activity. */
    public static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                    return false;
                }
                BaseResp resp = new BaseResp() {
                };
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
                handler.onResp(resp);
                return true;
            }

            @Override
            public boolean registerApp(String appId) {
                return installed;
            }

            @Override
            public boolean isWXAppInstalled() {
                return installed;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return installed;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!installed) {
                    return false;
                }
                Intent answer = new Intent()
                        .setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .putExtra(EXTRA_ERR_CODE, 0)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(answer);
                return true;
            }
        };
    }
}
