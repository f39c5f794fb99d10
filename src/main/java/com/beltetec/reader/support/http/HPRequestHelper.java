/*
 * Returns fixed request header values: a cookie prefix with an empty token and a client user-agent
 * string; neither getter uses the stored Context.
 */
package com.beltetec.reader.support.http;

import android.content.Context;

public class HPRequestHelper {
    private static final String NONE = "124";
    Context mContext;

    public HPRequestHelper(Context activityContext) {
        mContext = activityContext;
    }


    public String getHeaderCookieToken() {
        return "sessionToken=";
    }


    public String getHeaderUserAgent() {
        return "hpclient/android/bbreader";
    }


}
