/*
 * Marks a request as carrying JSON by adding a Content-Type header of application/json; the faster
 * flag is ignored.
 */
package com.app.billing.loader;

import org.apache.http.client.methods.HttpRequestBase;

/**
 * 包含请求头的数据实体类
 */
public final class JsonRequest extends RequestModifier{
	
	public JsonRequest() {
	}

	@Override
	public void applyHeaders(HttpRequestBase httpUrlRequest, boolean faster) {
		//增加Json请求头数据标志
		httpUrlRequest.addHeader("Content-Type","application/json");
	}
}
