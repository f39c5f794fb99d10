/*
 * Stand-in for the billing SDK's signing entry points (com.app.billing.entry), with which the SDK
 * checks that a reply came from its billing server (the m-file and token headers) and derives the
 * key that decrypts the reply. Their algorithms are not in this source tree, so every derivation
 * gives null: no reply ever passes JsonResponseHandler's check, and every reply is treated as
 * carrying no data.
 */
package com.app.billing.entry;

public class BillingEntry {

    /** The expected m-file header for appkey + appid + token + ts; none here. */
    public static String getS(String source) {
        return null;
    }

    /** The expected token header for appkey + ts + body; none here. */
    public static String getT(String source) {
        return null;
    }

    /** The reply key for cpid + appid; none here. */
    public static String GetSec(String source) {
        return null;
    }
}
