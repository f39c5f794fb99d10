/*
 * Client connection that, when Logger.debugEnabled is set, logs each stage of a request: socket
 * opening, open completed and each response header received. Every stage reports the time since
 * the previous logged stage. lastTimeMillis is the shared timestamp: opening sets it, and each
 * later logged stage resets it after printing. Response parsing goes through ResponseHeaderParser.
 */
package com.beltetec.framework.connection;

import java.io.IOException;
import java.net.Socket;

import org.apache.http.HttpException;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseFactory;
import org.apache.http.impl.conn.DefaultClientConnection;
import org.apache.http.io.HttpMessageParser;
import org.apache.http.io.SessionInputBuffer;
import org.apache.http.params.HttpParams;

import com.beltetec.framework.util.Logger;

public final class LoggingConnection extends DefaultClientConnection {
    private final String logTag = "apachehttp";
    private long lastTimeMillis = 0L;

    /**
     * Status lines and headers of responses on this connection are parsed by ResponseHeaderParser
     * instead of the default parser.
     */
    protected final HttpMessageParser createResponseParser(SessionInputBuffer buffer, HttpResponseFactory responseFactory, HttpParams params) {
        return new ResponseHeaderParser(buffer, responseFactory, params);
    }

    /**
     * The base call runs first, so the socket is attached before the timestamp is taken.
     */
    public final void opening(Socket sock, HttpHost target) throws IOException {
        super.opening(sock, target);
        if (Logger.debugEnabled) {
            this.lastTimeMillis = System.currentTimeMillis();
            Logger.debug(this.logTag, "conn=" + this + " opening target=" + target);
        }
    }

    public final void openCompleted(boolean secure, HttpParams params) throws IOException {
        super.openCompleted(secure, params);
        if (Logger.debugEnabled) {
            Logger.debug(this.logTag, "conn=" + this + " openCompleted target=" + getRemoteAddress() + ":" + getRemotePort() + ",usedtime=" + (System.currentTimeMillis() - this.lastTimeMillis) + "ms");
            this.lastTimeMillis = System.currentTimeMillis();
        }
    }

    public final HttpResponse receiveResponseHeader() throws HttpException, IOException {
        // usedtime is measured from the previous logged stage: opening at 1000 ms and open
        // completed at 1150 ms logs 150 ms, then a header at 1400 ms logs 250 ms.
        HttpResponse response = super.receiveResponseHeader();
        if (Logger.debugEnabled) {
            Logger.debug(this.logTag, "conn=" + this + " receiveResponseHeader response=" + response + ",usedtime=" + (System.currentTimeMillis() - this.lastTimeMillis) + "ms");
            this.lastTimeMillis = System.currentTimeMillis();
        }
        return response;
    }
}
