/*
 * Base hook for adding headers to an outgoing request; by default nothing is added.
 */
package com.app.billing.loader;

import org.apache.http.client.methods.HttpRequestBase;

/**
 * 网络请求实体类
 *
 */
public abstract class RequestModifier {

	public void applyHeaders(HttpRequestBase httpUrlRequest, boolean faster){}
}
