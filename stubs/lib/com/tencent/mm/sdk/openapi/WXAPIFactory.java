/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), written from the app's calls. There is no
 * WeChat app to talk to, so no Intent ever carries a WeChat message: handleIntent reports nothing
 * to the handler and returns false. WeChat counts as not installed, and registering the app or
 * sending it a request (a pay request included) fails.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                return false;
            }

            @Override
            public boolean registerApp(String appId) {
                return false;
            }

            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
