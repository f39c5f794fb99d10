/*
 * Builds the app's JSON request: each call returns a POST HPJsonRequest to one fixed gateway
 * endpoint, with the callback supplying the form fields. The caller still has to add it to a
 * Volley queue.
 */
package com.beltetec.reader.support.http.request;

import android.content.Context;

import com.android.volley.Request;
import com.beltetec.reader.support.http.IJsonRequestCallback;

public class HPRequest {
    public static HPJsonRequest getJsonRequest(IJsonRequestCallback lister, Context context) {
        HPJsonRequest request = new HPJsonRequest(Request.Method.POST, "http://reader-gate.example:19062/", lister, context);
        return request;
    }
}
