/*
 * Keeps the thread-safe connection pool of Apache HttpClient and changes only the operator it
 * builds, so pooled connections come from LoggingConnOperator and are LoggingConnection instances.
 */
package com.beltetec.framework.connection;

import org.apache.http.conn.ClientConnectionOperator;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.HttpParams;

import com.beltetec.framework.util.Logger;

public final class LoggingConnManager extends ThreadSafeClientConnManager {
    private final String logTag = "MMClientConnManager";

    public LoggingConnManager(HttpParams params, SchemeRegistry schreg) {
        super(params, schreg);
    }

    /**
     * The pool base class calls this while it is being constructed to obtain its operator.
     */
    protected final ClientConnectionOperator createConnectionOperator(SchemeRegistry schreg) {
        Logger.info(this.logTag, "ClientConnectionOperator->createConnectionOperator");
        return new LoggingConnOperator(schreg);
    }
}
