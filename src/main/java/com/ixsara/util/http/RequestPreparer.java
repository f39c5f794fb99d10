package com.ixsara.util.http;

import org.apache.http.client.methods.HttpRequestBase;

/**
 * 在联网前处理 http请求对象
 *
 * 
 */
public abstract class RequestPreparer {
	/**
	 * @param request 用户可以修改 header 等属性
	 */
	public void prepareRequest(HttpRequestBase request) {
	}
}
