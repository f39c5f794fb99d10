/*
 * Sorts an HTTP response into three overridable hooks: onSuccess for status 200 or 206,
 * onBadStatus for any other code, and onFailure when the response, its body stream or its status
 * line is missing. Once stopped is set, responses are ignored.
 */
package com.beltetec.data;

import android.content.Context;

import com.beltetec.framework.request.RequestHandler;

import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;

public class ResponseHandler extends RequestHandler {
	protected String tag = getClass().getSimpleName();
	protected Context context;
	protected boolean stopped;

	protected ResponseHandler(Context context) {
		this.context = context;
	}

	protected void onFailure() {
	}

	protected void onSuccess(String uri, HttpResponse response, InputStream content) {
	}

	@Override
	public void onResponse(String uri, HttpResponse response, InputStream content, String bodyText) {
		if (stopped)
			return;

		if (content == null || response == null) {
			onFailure();
			return;
		}

		StatusLine status = response.getStatusLine();
		if (status == null) {
			onFailure();
		} else {
			switch (status.getStatusCode()) {
			// 206 is the reply to a Range request, so partial downloads count as success.
			case HttpStatus.SC_PARTIAL_CONTENT:
			case HttpStatus.SC_OK:
				onSuccess(uri, response, content);
				break;
			default:
				onBadStatus(response);
			}
		}
	}

	protected void onBadStatus(HttpResponse response) {
	}
}
