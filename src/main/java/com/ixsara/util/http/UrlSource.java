package com.ixsara.util.http;

/**
 * 下载源: the address a Fetcher reads.
 */
final class UrlSource {
	final String url;

	UrlSource(String url) {
		this.url = url;
	}
}
