package com.beltetec.data;

import android.text.TextUtils;

/**
 * The byte range of a response: from "Content-Range: bytes start-end/total", or the whole file
 * from a Content-Length.
 */
final class ContentRange {
	long start;
	long end;
	long total;

	/**
	 * Null when the header cannot be parsed.
	 */
	static ContentRange parse(String contentRange) {
		if (TextUtils.isEmpty(contentRange))
			return null;
		try {
			String value = contentRange.trim();
			if (value.startsWith("bytes"))
				value = value.substring(5).trim();
			int slash = value.indexOf('/');
			int dash = value.indexOf('-');
			if (slash < 0 || dash < 0 || dash > slash)
				return null;
			ContentRange range = new ContentRange();
			range.start = Long.parseLong(value.substring(0, dash).trim());
			range.end = Long.parseLong(value.substring(dash + 1, slash).trim());
			range.total = Long.parseLong(value.substring(slash + 1).trim());
			return range;
		} catch (Exception e) {
			return null;
		}
	}

	static ContentRange parseLength(String contentLength) {
		if (TextUtils.isEmpty(contentLength))
			return null;
		try {
			ContentRange range = new ContentRange();
			range.total = Long.parseLong(contentLength.trim());
			range.start = 0;
			range.end = range.total - 1;
			return range;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public final String toString() {
		return "ContentRange bytes " + start + "-" + end + "/" + total;
	}
}
