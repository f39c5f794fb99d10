package com.ixsara.util.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.beltetec.framework.util.FileUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads the whole body of its source with a plain GET.
 */
final class Fetcher {
	UrlSource source;

	final byte[] fetchBytes() throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(source.url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			InputStream in = conn.getInputStream();
			try {
				return FileUtils.readStreamToBytes(in);
			} finally {
				in.close();
			}
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * Null when the body is missing or is not an image.
	 */
	final Bitmap fetchBitmap() throws IOException {
		byte[] bytes = fetchBytes();
		if (bytes == null || bytes.length == 0)
			return null;
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}
}
