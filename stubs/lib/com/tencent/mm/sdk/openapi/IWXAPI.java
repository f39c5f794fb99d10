/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), written from the app's calls: the app's handle
 * on WeChat.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    /** Passes a WeChat request or response found in intent to handler; false when there is none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

    /** Registers the app with WeChat under appId; false when WeChat is not there. */
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /** Whether the installed WeChat supports this SDK's API (payment included). */
    boolean isWXAppSupportAPI();

    /** Sends a request (such as a pay request) to WeChat; false when WeChat did not take it. */
    boolean sendReq(BaseReq req);
}
