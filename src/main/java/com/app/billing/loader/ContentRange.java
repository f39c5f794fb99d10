/*
 * Holds a byte range and the total resource length, parsed from HTTP header values. Both parsers
 * return null instead of throwing on empty or malformed input, and toString writes the fields back
 * in Content-Range form.
 */
package com.app.billing.loader;

import android.text.TextUtils;

/**
 * 网络请求的分片下载辅助类
 * 一般用于RANGE头参数,在分片请求中决定了请求的下载数据的range
 */
public final class ContentRange {

	long start; // rang 的开始位置。

	long end; // range 的结束位置

	long completeLength; // 资源整个文件的长度。

	/**
	 * Treats the value as a plain total length covering the whole resource: "500" gives start 0,
	 * end 499, completeLength 500.
	 */
	public static ContentRange parseContentLength(String contentRange) {

		if (TextUtils.isEmpty(contentRange)) {
			return null;
		}
		boolean success = false;
		ContentRange crange = null;
		try {
			crange = new ContentRange();
			crange.completeLength = Long.parseLong(contentRange);

			crange.start = 0;

			crange.end = crange.completeLength - 1;

			success = true;
		} catch (Exception e) {
		}
		return success ? crange : null;
	}

	public static ContentRange parseContentRange(String contentRange) {
		if (TextUtils.isEmpty(contentRange)) {
			return null;
		}

		boolean success = false;
		ContentRange crange = null;
		try {
			// Trace "bytes 100-199/1000": the text after the last slash gives 1000; the text
			// before the last dash, after dropping the five characters of "bytes" and trimming,
			// gives 100; the text between the dash and the slash gives 199.
			int lastslash = contentRange.lastIndexOf('/');
			if (lastslash != -1) {
				String s = contentRange.substring(lastslash + 1);

				crange = new ContentRange();

				crange.completeLength = Long.parseLong(s);

				int bind = contentRange.lastIndexOf('-');
				if (bind != -1) {
					String srand = contentRange.substring(0, bind);
					int startFrom = srand.indexOf("bytes");
					if (startFrom != -1) {
						// The fixed first five characters are dropped whenever "bytes" appears;
						// the position indexOf found is not used.
						srand = srand.substring(5);
					}

					srand = srand.trim();
					crange.start = Long.parseLong(srand);

					String serand = contentRange.substring(bind + 1,
							lastslash);
					if (!TextUtils.isEmpty(serand)) {
						crange.end = Long.parseLong(serand.trim());
					} else {
						// An open range such as "bytes 100-/1000" ends at 999.
						crange.end = crange.completeLength - 1;
					}
				} else {
					// With no dash the whole resource is covered.
					crange.start = 0;

					crange.end = crange.completeLength - 1;
				}

				success = true;

			}
		} catch (Exception e) {
		}
		return success ? crange : null;
	}
	
	public String toString() {
		return "ContentRange " + "bytes " + start + "-" + end + "/"
		+ completeLength;
	}
}
