/*
 * A Volley request that turns a JSON reply into an object of a given class with Gson. Before
 * converting, it checks the reply for a forced-logout status and for the custom error status. The
 * callback supplies form parameters once, at construction. Success reaches the callback through
 * deliverResponse and failures through the wrapped error listener. parseNetworkResponse decides
 * between success and error from the HTTP status and the body's status field.
 */
package com.beltetec.reader.support.http.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IRequestCallback;
import com.beltetec.reader.util.L;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HPGsonRequest<T> extends HPBaseRequest<T> {
    private Gson mGson;
    private final IRequestCallback<T> mListener;
    private Map<String, String> mMap;

    public HPGsonRequest(Context context, String url, Class<T> clazz, IRequestCallback<T> listener) {
        // Defaults the HTTP method to GET.
        this(context, Method.GET, url, clazz, listener);
    }

    public HPGsonRequest(Context context, int method, String url, Class<T> clazz,
                         final IRequestCallback<T> listener) {
        super(context, method, url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onErrorResponse(error);
            }
        });
        // Parameters are read once here, so later changes in the callback are not seen.
        // getRequestParams must not return null, since the log line below calls toString on the
        // result.
        mMap = listener.getRequestParams();
        this.context = context;
        mGson = new Gson();
        mClass = clazz;
        mListener = listener;
        Log.d("resultlog", "params=" + mMap.toString());
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decodes with the charset from the Content-Type header; Volley falls back to
            // ISO-8859-1 when none is given.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            Log.e("test1", json);
            if (response.statusCode == HTTP_STATUS_SUCCESS) {  // 成功
                JSONObject obj = new JSONObject(json);
                int status = obj.optInt("status");
                // A 200 reply whose status field is 2 becomes DataError code 100, with a message
                // that the account signed in on another device. optInt returns 0 for a missing
                // status, so such replies go on to Gson.
                if (status == 2) {
                    return Response.error(new DataError(100, "帐号在其它设备上登录，您被迫下线！"));
                }
                Log.d("resultlog", "json=" + json.toString());
                // Gson maps the whole body onto mClass, and the parsed cache headers let Volley
                // cache the entry.
                return Response.success(mGson.fromJson(json, mClass), HttpHeaderParser.parseCacheHeaders(response));
            } else if (response.statusCode == HTTP_STATUS_CUSTOM_ERROR) {// HTTP_STATUS_CUSTOM_ERROR 错误
                JSONObject obj = new JSONObject(json);
                // The body's error field becomes the code and its msg field the message:
                // {"error":5,"msg":"x"} gives DataError(5, "x"), and missing fields give 0 and "".
                return Response.error(new DataError(obj.optInt("error"), obj.optString("msg")));
            } else {
                // Any other status that reaches parsing is used as the code, e.g. 204 gives
                // DataError(204, ...).
                return Response.error(new DataError(response.statusCode, "服务器错误:" + response.statusCode));
            }
        } catch (UnsupportedEncodingException e) {
            // An unknown charset, or malformed JSON in a 200 or 210 body, is wrapped as a
            // ParseError, so the caller sees DataError code 64.
            return Response.error(new DataError(new ParseError(e)));
        } catch (JSONException e) {
            L.e("jsontest", e.getMessage());
            return Response.error(new DataError(new ParseError(e)));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // Volley calls this on the main thread after parseNetworkResponse returns a success.
        mListener.onResponse(response);
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return mMap;
    }
}
