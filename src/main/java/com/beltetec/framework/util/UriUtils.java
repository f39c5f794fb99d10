/*
 * Builds a java.net.URI from a URL string, first as given and, if that is rejected, after
 * percent-escaping the characters URI refuses.
 */
package com.beltetec.framework.util;

import java.net.URI;
import java.nio.charset.Charset;

public final class UriUtils {

	public static URI toUri(String url) {
		URI uri;
		try {
			uri = URI.create(url);
		} catch (IllegalArgumentException e) {
			int len = url.length();
			// 由于提交上来的url存在特殊字符，导致java.net.URI出现IllegalArgumentException
			StringBuilder buffer = new StringBuilder();

			int i = 0;
			while (i < len) {
				char c = url.charAt(i);
				// 0～9, a～z, A～Z, "_", "-", "!", ".", "~", "’", "(", ")", "*"
				// (Reserved)$ & + , / : ; = ? @ [ ]
				if (c == '%') {
					// A '%' followed by two hex digits is kept as an existing escape; any other
					// '%' becomes "%25", so "a%zz" gives "a%25zz".
					do {
						buffer.append(c);
						if (i + 2 >= len) {
							buffer.append(toHexChar(c));
							i++;
						} else {
							final char next1 = url.charAt(i + 1);
							final char next2 = url.charAt(i + 2);
							if (Character.digit(next1, 16) != -1 && Character.digit(next2, 16) != -1) {
								buffer.append(url.charAt(i + 1));
								buffer.append(url.charAt(i + 2));
								i += 3;
							} else {
								buffer.append(toHexChar(c));
								i++;
							}
						}
					} while (i < len && url.charAt(i) == '%'); // consumed chars,
																// we always
																// need this
																// check on
																// first
																// iteration
					continue;
				} else if (c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || c >= '0' && c <= '9' ||
						"_-!.~\'()*,;:$&+=?/[]@".indexOf(c) >= 0 ||
						c > 127 && !Character.isSpaceChar(c) && !Character.isISOControl(c)) {
					// Letters, digits, listed marks, reserved characters and non-ASCII characters
					// that are neither spaces nor controls stay unescaped.
					buffer.append(c);
				} else {
					// Anything else is encoded per UTF-8 byte, so a space becomes "%20" and a
					// newline "%0a".
					for (byte b : String.valueOf(c).getBytes(Charset.forName("UTF-8"))) {
						buffer.append('%');
						buffer.append(toHexChar((char) (b & 0xff)));
					}
				}
				i++;
			}

			uri = URI.create(buffer.toString());
		}

		return uri;
	}

	/**
	 * Two-digit lowercase hex, zero-padded, so '\n' gives "0a"; callers pass only values up to
	 * 0xff.
	 */
	private static String toHexChar(char c) {
		String hexstr = Integer.toHexString(c);
		StringBuilder buf = new StringBuilder();
		if (hexstr.length() < 2) {
			buf.append('0').append(hexstr);
		} else {
			buf.append(hexstr);
		}

		return buf.toString();
	}
}
