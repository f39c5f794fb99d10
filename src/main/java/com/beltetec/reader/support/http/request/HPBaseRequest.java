/*
 * Base for the app's typed Volley requests. It sets a five-second timeout with no retries and
 * sends a fixed Customer header. Subclasses parse the body, using the status constants and mClass.
 */
package com.beltetec.reader.support.http.request;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.beltetec.reader.support.http.HPRequestHelper;

import java.util.HashMap;
import java.util.Map;

abstract class HPBaseRequest<T> extends Request<T> {
    private static final int MY_SOCKET_TIMEOUT_MS = 5 * 1000;
    protected static final int HTTP_STATUS_SUCCESS = 200;
    /**
     * HPGsonRequest treats status 210 as an application error whose JSON body carries error and
     * msg fields.
     */
    protected static final int HTTP_STATUS_CUSTOM_ERROR = 210;
    protected Context context;
    protected Class<T> mClass;
    private String currentUrl;
    protected HPRequestHelper headerUtil;

    public HPBaseRequest(Context context, int method, String url,
                         Response.ErrorListener listener) {
        super(method, url, listener);
        currentUrl = url;
        this.context = context;
        // 不重试
        setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }


    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        headerUtil = new HPRequestHelper(context);
        Map<String, String> myHeaders = new HashMap<String, String>();
        myHeaders.put("Customer", "bbreader");
        return myHeaders;
    }


}
