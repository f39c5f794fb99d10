/*
 * DefaultHttpClient that turns off Expect: 100-continue and runs requests through a
 * LoggingRequestDirector. The calling thread may substitute its own redirect handler via
 * UrlLoader.
 */
package com.beltetec.framework.connection;

import org.apache.http.ConnectionReuseStrategy;
import org.apache.http.client.AuthenticationHandler;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.RedirectHandler;
import org.apache.http.client.RequestDirector;
import org.apache.http.client.UserTokenHandler;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectionKeepAliveStrategy;
import org.apache.http.conn.routing.HttpRoutePlanner;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HttpProcessor;
import org.apache.http.protocol.HttpRequestExecutor;

import com.beltetec.framework.request.UrlLoader;

public final class LoggingHttpClient extends DefaultHttpClient {
    public LoggingHttpClient() {
        // Without this, request bodies would wait for a 100 Continue reply from the server; here
        // they are sent at once.
        HttpProtocolParams.setUseExpectContinue(getParams(), false);
    }

    /**
     * The base client calls this when a request is executed, so the per-thread redirect handler is
     * read on the executing thread for that request.
     */
    protected final RequestDirector createClientRequestDirector(HttpRequestExecutor requestExec, ClientConnectionManager conman, ConnectionReuseStrategy reustrat, ConnectionKeepAliveStrategy kastrat, HttpRoutePlanner rouplan, HttpProcessor httpProcessor, HttpRequestRetryHandler retryHandler, RedirectHandler redirectHandler, AuthenticationHandler targetAuthHandler, AuthenticationHandler proxyAuthHandler, UserTokenHandler userTokenHandler, HttpParams params) {
        RedirectHandler tmpHandler = UrlLoader.getThreadRedirectHandler();
        // A null thread handler keeps the client's default redirect handler.
        if (tmpHandler != null) {
            redirectHandler = tmpHandler;
        }
        return new LoggingRequestDirector(requestExec, conman, reustrat, kastrat, rouplan, httpProcessor, retryHandler, redirectHandler, targetAuthHandler, proxyAuthHandler, userTokenHandler, params);
    }
}
