/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), written from the app's calls: WeChat's answer
 * to the app, with errCode 0 for success. Delivered only when a test has set WXAPIFactory.installed.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public int errCode;
    public String errStr;
}
