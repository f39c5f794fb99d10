package com.beltetec.framework.connection;

import java.io.IOException;

import org.apache.http.ConnectionReuseStrategy;
import org.apache.http.HttpException;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.AuthenticationHandler;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.RedirectHandler;
import org.apache.http.client.UserTokenHandler;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectionKeepAliveStrategy;
import org.apache.http.conn.routing.HttpRoutePlanner;
import org.apache.http.impl.client.DefaultRequestDirector;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpProcessor;
import org.apache.http.protocol.HttpRequestExecutor;

import com.beltetec.framework.util.Logger;

/**
 * DefaultRequestDirector that logs each request line and the time it took when debug logging is
 * on.
 */
public final class LoggingRequestDirector extends DefaultRequestDirector {
    private final String logTag = "apachehttp";

    public LoggingRequestDirector(HttpRequestExecutor requestExec, ClientConnectionManager conman, ConnectionReuseStrategy reustrat, ConnectionKeepAliveStrategy kastrat, HttpRoutePlanner rouplan, HttpProcessor httpProcessor, HttpRequestRetryHandler retryHandler, RedirectHandler redirectHandler, AuthenticationHandler targetAuthHandler, AuthenticationHandler proxyAuthHandler, UserTokenHandler userTokenHandler, HttpParams params) {
        super(requestExec, conman, reustrat, kastrat, rouplan, httpProcessor, retryHandler, redirectHandler, targetAuthHandler, proxyAuthHandler, userTokenHandler, params);
    }

    @Override
    public final HttpResponse execute(HttpHost target, HttpRequest request, HttpContext context) throws HttpException, IOException {
        long start = System.currentTimeMillis();
        HttpResponse response = super.execute(target, request, context);
        if (Logger.debugEnabled) {
            Logger.debug(this.logTag, "execute " + request.getRequestLine() + " target=" + target + " status="
                    + response.getStatusLine() + ",usedtime=" + (System.currentTimeMillis() - start) + "ms");
        }
        return response;
    }
}
