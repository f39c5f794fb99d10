/*
 * Carries one load outcome from the request step to parsing: the response and its body stream,
 * both null after a failure.
 */
package com.app.billing.loader;

import java.io.InputStream;

import org.apache.http.HttpResponse;

final class LoadResult {
	HttpResponse response;
	InputStream stream;
	final UrlLoadThread owner;

	LoadResult(UrlLoadThread owner, HttpResponse response, InputStream stream) {
		this.owner = owner;
		this.response = response;
		this.stream = stream;
	}
}
