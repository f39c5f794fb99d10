/*
 * Lets an HttpClient be configured to build a LoggingConnManager from its own params and scheme
 * registry.
 */
package com.beltetec.framework.connection;

import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ClientConnectionManagerFactory;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.params.HttpParams;

public final class LoggingConnManagerFactory implements ClientConnectionManagerFactory {
    public final ClientConnectionManager newInstance(HttpParams params, SchemeRegistry schreg) {
        return new LoggingConnManager(params, schreg);
    }
}
