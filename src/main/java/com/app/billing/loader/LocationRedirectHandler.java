/*
 * Redirect policy for the Apache HTTP client, tied to one load thread. isRedirectRequested accepts
 * 301, 302, 303 and 307 responses that carry a Location header, storing that header and removing
 * the default proxy from the params when params were given. getLocationURI then reads the stored
 * header, so it depends on that call coming first. Each followed redirect replaces the thread's
 * active request with one for the new location, keeping the same listener and handler.
 */
package com.app.billing.loader;

import android.util.Log;

import java.net.URI;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.RedirectHandler;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;

final class LocationRedirectHandler implements RedirectHandler {
    final UrlLoader loader;
    private UrlLoadThread request;
    private Header locationHeader;
    private HttpParams params;

    public LocationRedirectHandler(UrlLoader loader2, UrlLoadThread thread, HttpParams params2) {
        this.loader = loader2;
        this.request = thread;
        this.locationHeader = null;
        this.params = params2;
    }

    @Override
    public final URI getLocationURI(HttpResponse httpResponse, HttpContext httpContext) {
        URI uri = null;
        if (this.locationHeader != null) {
            String value;
            this.request.pendingUrl = this.request.activeRequest.url;
            // The new request carries no entity, and its priority and timeout are back at -1.
            this.request.activeRequest = new LoadRequest(this.locationHeader.getValue(), this.request.activeRequest.listener, this.request.activeRequest.task);
            Log.w("UrlLoader", "Redirect to " + this.request.activeRequest.url + ",orgUrl=" + this.request.initialRequest.url);
            try {
                value = this.request.activeRequest.url;
                uri = URI.create(this.request.pendingUrl).resolve(value);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        // Null when no Location was stored or the url is not a valid URI.
        return uri;
    }

    @Override
    public final boolean isRedirectRequested(HttpResponse httpResponse, HttpContext httpContext) {
        int statusCode = httpResponse.getStatusLine().getStatusCode();
        Log.w("UrlLoader", "isRedirectRequested() Status code2=" + statusCode);
        boolean redirect = false;
        switch (statusCode) {
            case HttpStatus.SC_MOVED_TEMPORARILY /*302*/:
            case HttpStatus.SC_MOVED_PERMANENTLY /*301*/:
            case HttpStatus.SC_SEE_OTHER /*303*/:
            case HttpStatus.SC_TEMPORARY_REDIRECT /*307*/:
                this.locationHeader = httpResponse.getFirstHeader("Location");
                if (this.locationHeader != null) {
                    RequestModifier listener = this.request.activeRequest.listener;
                    this.locationHeader.getValue();
                    if (this.params != null) {
                        this.params.removeParameter("http.route.default-proxy");
                    }
                    redirect = true;
                    break;
                }
                break;
        }
        return redirect;
    }
}
