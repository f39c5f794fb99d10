/*
 * Connection operator that creates LoggingConnection objects and, when debug logging is enabled,
 * logs a failed connection attempt with its target and message. It then rethrows the same
 * IOException, so callers see unchanged failure behaviour.
 */
package com.beltetec.framework.connection;

import java.io.IOException;
import java.net.InetAddress;

import org.apache.http.HttpHost;
import org.apache.http.conn.OperatedClientConnection;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.conn.DefaultClientConnectionOperator;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;

import com.beltetec.framework.util.Logger;

public final class LoggingConnOperator extends DefaultClientConnectionOperator {
    private final String logTag = "apachehttp";

    public LoggingConnOperator(SchemeRegistry schemes) {
        super(schemes);
    }

    /**
     * Every connection this operator hands to the pool is a LoggingConnection, so open timing and
     * response-header logging apply to all of them.
     */
    public final OperatedClientConnection createConnection() {
        return new LoggingConnection();
    }

    /**
     * Only IOException is caught and logged; other exceptions from the base open pass through
     * without a log line.
     */
    public final void openConnection(OperatedClientConnection conn, HttpHost target, InetAddress local, HttpContext context, HttpParams params) throws IOException {
        try {
            super.openConnection(conn, target, local, context, params);
        } catch (IOException e) {
            if (Logger.debugEnabled) {
                Logger.error(this.logTag, "conn=" + conn + " openConnection fail target=" + target + ",reason=" + e.getMessage());
            }
            throw e;
        }
    }
}
