/*
 * Callback for HPJsonRequest: it supplies the form fields, gets the parsed JSONObject on success,
 * and gets network, server or DataError failures.
 */
package com.beltetec.reader.support.http;

import com.android.volley.VolleyError;

import java.util.Map;

import org.json.JSONObject;

public interface IJsonRequestCallback {

    public void onResponse(JSONObject res);

    public void onErrorResponse(VolleyError error);

    public Map<String, String> getRequestParams();
}
