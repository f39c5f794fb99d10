/*
 * Base callback for typed requests: it supplies the request's form parameters and receives every
 * Volley failure.
 */
package com.beltetec.reader.support.http;

import com.android.volley.VolleyError;

import java.util.Map;

public interface IBaseRequestCallback {

    public void onErrorResponse(VolleyError error);

    public Map<String, String> getRequestParams();

}
