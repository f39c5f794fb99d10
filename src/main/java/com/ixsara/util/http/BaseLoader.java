package com.ixsara.util.http;

import android.content.Context;

import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 异步http加载: load() fetches a URL on its own thread and hands the response to a
 * ResponseHandler there. GET, or POST when post data is given.
 */
public class BaseLoader {
	private static BaseLoader instance = null;
	protected Context context;

	protected BaseLoader(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	/**
	 * Only the first call's context is kept.
	 */
	public static BaseLoader getInstance(Context context) {
		if (instance == null) {
			instance = new BaseLoader(context);
		}
		return instance;
	}

	/**
	 * The handler is called only when a response arrived; a failed or empty url is only logged.
	 *
	 * @param preparer may change the request before it is sent, or be null
	 * @param fromNet tag passed through to the handler
	 * @param postData body of a POST, or null for a GET
	 */
	public final void load(final String url, final RequestPreparer preparer, final ResponseHandler handler,
			final String fromNet, final String postData) {
		if (url == null || url.trim().length() == 0)
			return;
		new Thread("BaseLoader") {
			@Override
			public void run() {
				DefaultHttpClient client = new DefaultHttpClient();
				try {
					HttpRequestBase request;
					if (postData != null) {
						HttpPost post = new HttpPost(url.trim());
						post.setEntity(new StringEntity(postData, "UTF-8"));
						request = post;
					} else {
						request = new HttpGet(url.trim());
					}
					if (preparer != null)
						preparer.prepareRequest(request);
					HttpResponse response = client.execute(request);
					HttpEntity entity = response.getEntity();
					InputStream is = entity == null ? null : entity.getContent();
					if (handler != null && is != null)
						handler.handleResponse(context, url, response, is, fromNet);
					if (entity != null)
						entity.consumeContent();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					client.getConnectionManager().shutdown();
				}
			}
		}.start();
	}
}
