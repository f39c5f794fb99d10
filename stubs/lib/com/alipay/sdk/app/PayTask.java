/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), written from the app's calls. No
 * payment can be made here: pay returns at once the result string of a payment the user did not
 * complete, status 6001, in the SDK's "resultStatus={..};memo={..};result={..}" form.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        return "resultStatus={6001};memo={Alipay is not available};result={}";
    }
}
