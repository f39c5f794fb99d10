/*
 * A string request that parses each reply into a JSONObject and routes it to an
 * IJsonRequestCallback. A body status of 2 is turned into a forced-logout error. Unlike
 * HPGsonRequest, it inspects the body in the success listener rather than in parseNetworkResponse.
 * It also passes notices to T.showShort for some failures, and retries up to twice.
 */
package com.beltetec.reader.support.http.request;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IJsonRequestCallback;
import com.beltetec.reader.util.T;
import com.beltetec.reader.zy.bb.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HPJsonRequest extends StringRequest {
    private final IJsonRequestCallback mListener;
    private Map<String, String> mMap;

    public HPJsonRequest(int method, String url, final IJsonRequestCallback listener, final Context context) {
        super(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Status 2 sends a session-expired notice to T.showShort and passes DataError
                    // code 100 to onErrorResponse. Any other body, including one with no status
                    // field, goes to onResponse.
                    if (jsonObject.optInt("status") == 2) {
                        T.showShort(context, "回话失效，请重新登录");
                        listener.onErrorResponse(new DataError(100, "帐号在其它设备上登录，您被迫下线！"));
                    } else {
                        listener.onResponse(jsonObject);
                    }

                } catch (final JSONException e) {
                    // A body that is not a JSON object becomes DataError code 64, the same code
                    // DataError uses for parse errors.
                    listener.onErrorResponse(new DataError(64, "返回的不是json对象"));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The callback sees every failure first. After that, NoConnectionError and
                // ServerError also send a notice to T.showShort; DataError and all other types
                // send none.
                listener.onErrorResponse(error);
                if (error instanceof DataError) {
                } else if (error instanceof NoConnectionError) {
                    T.showShort(context, context.getString(R.string.connection_error));
                } else if (error instanceof ServerError) {
                    T.showShort(context, "服务器错误");
                }
            }
        });
        mListener = listener;
        // Form fields are read once, at construction, and returned unchanged by getParams.
        mMap = mListener.getRequestParams();
        // A 20000 ms initial timeout and 2 retries give up to three attempts. With multiplier 1.0,
        // Volley adds the current timeout to itself on each retry: 20 s, then 40 s, then 80 s.
        super.setRetryPolicy(new DefaultRetryPolicy(20000, 2, 1.0F));
    }


    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return mMap;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> myHeaders = new HashMap<>();
        myHeaders.put("Customer", "bbreader");
        return myHeaders;
    }
}
