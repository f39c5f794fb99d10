/*
 * Timer task that aborts the HTTP request it holds when it fires. It then marks itself aborted and
 * drops the request reference, so the request is no longer held afterward.
 */
package com.app.billing.loader;

import android.util.Log;

import java.util.TimerTask;

import org.apache.http.client.methods.HttpRequestBase;

final class AbortRequestTask extends TimerTask {
    HttpRequestBase request;
    boolean aborted;

    AbortRequestTask(HttpRequestBase request) {
        this.request = request;
        this.aborted = false;
    }

    // called once the request has timed out
    @Override
    public final void run() {
        this.request.abort();
        this.aborted = true;
        this.request = null;
        Log.d("UrlLoader", "Timertask executed, abort http request!");
    }
}
