package com.beltetec.framework.net;

import android.content.Context;
import android.text.TextUtils;

import com.beltetec.framework.core.XmlData;
import com.beltetec.framework.net.push.ItemWriter;
import com.beltetec.framework.net.push.PushRequest;
import com.beltetec.framework.net.push.PushResponse;
import com.beltetec.framework.net.push.RequestHeader;
import com.beltetec.framework.util.Logger;
import com.beltetec.service.CoreService;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

import org.apache.http.NameValuePair;

/**
 * Sends one binary push request (header plus an optional XML item) by HTTP POST and parses the
 * binary answer. The exchange runs on its own thread and the caller waits for it, so it may be
 * called from the UI thread. A null proxy uses the JVM's default proxy settings.
 */
public final class NetworkClient {
	private static final int TIMEOUT = 15000;
	private final Context context;

	public static final class NetworkResult {
		public PushResponse response = null;
		/** 0 when a response was parsed; otherwise the HTTP status, or -1. */
		public int status = -1;
		public String reason = null;

		@Override
		public final String toString() {
			return "NetworkResult status=" + status + " reason=" + reason + " header="
					+ (response == null ? null : response.getHeader());
		}
	}

	public NetworkClient(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public final NetworkResult sendRequest(final String url, final Proxy proxy,
			final ArrayList<NameValuePair> headers, final RequestHeader header, final XmlParams body) {
		final NetworkResult result = new NetworkResult();
		Thread worker = new Thread("push-request") {
			@Override
			public void run() {
				send(TextUtils.isEmpty(url) ? CoreService.loadServerUrl(context) : url, proxy, headers, header, body, result);
			}
		};
		worker.start();
		try {
			worker.join(3L * TIMEOUT);
		} catch (InterruptedException e) {
			result.reason = "interrupted";
		}
		return result;
	}

	private static void send(String url, Proxy proxy, ArrayList<NameValuePair> headers,
			RequestHeader header, XmlParams body, NetworkResult result) {
		HttpURLConnection conn = null;
		try {
			ItemWriter writer = new ItemWriter();
			if (body != null)
				writer.addItem(new XmlData(body.toXml()));
			ByteArrayOutputStream entity = new ByteArrayOutputStream();
			new PushRequest(header, writer).toEntity().writeTo(entity);

			conn = (HttpURLConnection) (proxy == null ? new URL(url).openConnection() : new URL(url).openConnection(proxy));
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/octet-stream");
			if (headers != null) {
				for (NameValuePair pair : headers) {
					if (pair.getValue() != null)
						conn.setRequestProperty(pair.getName(), pair.getValue());
				}
			}
			byte[] bytes = entity.toByteArray();
			conn.setFixedLengthStreamingMode(bytes.length);
			OutputStream out = conn.getOutputStream();
			out.write(bytes);
			out.close();

			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				result.status = code;
				result.reason = "Http Status=" + code;
				return;
			}
			InputStream in = conn.getInputStream();
			String encoding = conn.getContentEncoding();
			if (encoding != null && encoding.toLowerCase().contains("gzip"))
				in = new GZIPInputStream(in);
			PushResponse response = new PushResponse();
			response.parse(in);
			in.close();
			result.response = response;
			result.status = 0;
		} catch (Exception e) {
			result.reason = String.valueOf(e);
			Logger.warn("NetworkClient", "sendRequest url=" + url + " fail, reason=" + e);
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}
}
