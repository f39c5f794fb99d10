/*
 * Base for response handlers. It holds the last HTTP request and response, plus an error code,
 * message and stack that setError sets together. Its parse, cancel and reset hooks do nothing
 * unless a subclass overrides them.
 */
package com.app.billing.loader;

import android.os.Handler;

import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpRequestBase;

/**
 * 字符流转换核心工具类
 * 根据使用场景分为不同的类
 *
 */
public abstract class ResponseHandler {

	public String label; // 监听的标记
	Handler handler = null; // 监听的HANDLER

	private int errorCode = 0;
	/**
	 * Starts empty rather than null; JsonResponseHandler replaces an empty message with
	 * "InputStream is null".
	 */
	String errorMessage = "";
	private String errorStack = null;

	HttpEntity entity = null;

	protected HttpResponse response = null; // HTTP相应实体
	protected HttpRequestBase request = null; //HTTP请求实体

	public final void setError(int statusCode, String statusLine, String errorStack) {
		this.errorCode = statusCode;
		this.errorMessage = statusLine;
		this.errorStack = errorStack;
	}
	
	public void parse(String url, HttpResponse response, InputStream inputStream){}
	
	protected final void setResponse(HttpResponse response) {
		this.response = response;
	}

	protected final void setRequest(HttpRequestBase request) {
		this.request = request;
	}

	public void cancel(){}

	public void reset(){}
}
