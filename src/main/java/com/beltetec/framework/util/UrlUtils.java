package com.beltetec.framework.util;

import java.net.URLDecoder;

public final class UrlUtils {

	/**
	 * Null gives "". http and https URLs are returned untouched. Anything else is URL-decoded ('+'
	 * becomes a space) and trimmed; if it cannot be decoded it is only trimmed.
	 */
	public static String decodeUrl(String url) {
		String ret;

		if (url != null) {
			if (url.startsWith("http://") || url.startsWith("https://")) {
				ret = url;
			} else {
				try {
					ret = URLDecoder.decode(url).trim();
				} catch (IllegalArgumentException e) {
					ret = url.trim();
				}
			}
		} else {
			ret = "";
		}

		return ret;
	}
}
