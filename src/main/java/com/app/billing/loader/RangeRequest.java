/*
 * Adds an HTTP Range header asking for one chunk that starts at a byte offset.
 */
package com.app.billing.loader;

import org.apache.http.client.methods.HttpRequestBase;

/**
 * 分片请求
 */
public final class RangeRequest extends RequestModifier {
	
	private long offset = 0;

	// Size of range chunk for download
	private final long chunkSize = 1024 * 1024; // 1M
	
	public RangeRequest(long offset) {
		this.offset = offset;
	}
	
	@Override
	public void applyHeaders(HttpRequestBase httpUrlRequest, boolean faster) {
		super.applyHeaders(httpUrlRequest,faster);
		// For example, offset 0 gives "bytes=0-1048576", an inclusive range of 1,048,577 bytes.
		httpUrlRequest.addHeader("Range", "bytes=" + offset + "-" + (offset + chunkSize));
	}
}
