package com.ixsara.util.http;

import android.content.Context;

import java.io.InputStream;

import org.apache.http.HttpResponse;

/**
 * http响应句柄
 *
 * 
 */
public abstract class ResponseHandler {
	/**
	 * 回调函数, 处理 http 响应
	 * 
	 * @param context 上下文
	 * @param url 现在要处理的URL
	 * @param response HttpResponse
	 * @param is 响应内容的输入流
	 * @param fromNet	来源标记
	 */
	public void handleResponse(Context context, String url, HttpResponse response, InputStream is, String fromNet) {
	}
}
