/*
 * Callback for string replies whose failures arrive typed as DataError, not as a general
 * VolleyError.
 */
package com.beltetec.reader.support.http;

import java.util.Map;

public interface IStringRequestCallback {
    public void onResponse(String res);

    public void onErrorResponse(DataError error);

    public Map<String, String> getRequestParams();
}
