/*
 * Mutable holder for one load: the target url, an optional body entity, the request modifier and
 * response handler, plus a priority and timeout for that request.
 */
package com.app.billing.loader;

import org.apache.http.HttpEntity;

/**
 * Used to store informations over the status of a url load request to a variable.
 * 
 **/
public final class LoadRequest {
    public String url;
    public String originalUrl;
    public HttpEntity entity;
    public int priority;
    public int timeoutMillis;
    RequestModifier listener;
    ResponseHandler task;

    public LoadRequest(String str, HttpEntity httpEntity, RequestModifier requestModifier, ResponseHandler responseHandler) {
        this.url = str;
        this.originalUrl = null;
        this.entity = httpEntity;
        this.listener = requestModifier;
        // -1 means unset for both priority and timeout; the loader fills both from its static
        // defaults after construction.
        this.priority = -1;
        this.timeoutMillis = -1;
        this.task = responseHandler;
    }

    public LoadRequest(String str, RequestModifier requestModifier, ResponseHandler responseHandler) {
        this.url = str;
        this.originalUrl = null;
        this.entity = null;
        this.listener = requestModifier;
        this.priority = -1;
        this.timeoutMillis = -1;
        this.task = responseHandler;
    }

    /**
     * Drops every reference, while priority and timeout keep their values.
     */
    public final void clear() {
        this.url = null;
        this.originalUrl = null;
        this.entity = null;
        this.listener = null;
        this.task = null;
    }
}
