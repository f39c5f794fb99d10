/*
 * Stand-in for the WeChat Pay order server, which turns the app's order into a signed WeChat pay
 * request (the prepay order). There is no such server here: it answers that there is no order, so
 * no WeChat payment can start. Tests may set paid to true to get a pay request back; main code
 * never sets it.
 */
package com.beltetec.reader.wxapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXOrderServer {

    /** Test hook: when true, every order gets a pay request. */
    public static boolean paid = false;

    /** The signed pay request for the order, or null when there is none. */
    public static BaseReq requestPayReq(String appId, String orderNo, String subject) {
        if (!paid) {
            return null;
        }
        return new BaseReq() {
        };
    }
}
