/*
 * Runs one HTTP load on its own looper thread and holds the state that the LoaderHandler steps
 * share: the active and initial requests, the live request and response, and the response streams
 * still open. run() prepares the looper, delivers a message set earlier through setPendingMessage,
 * loops until code 4 or an error quits it, then drains the entity, closes the tracked streams and
 * unregisters from the manager. The GET path in LoaderHandler and doHttpPost both build a request,
 * execute it through executeWithRetry and hand a LoadResult to parseResponse. parseResponse passes
 * the body to the request's task and queues the quit.
 */
package com.app.billing.loader;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;
import org.apache.http.HeaderIterator;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import com.app.billing.util.AppLog;

public final class UrlLoadThread extends Thread {
	final UrlLoader manager;
	/**
	 * Read only at the top of run(), so it has to be set before the thread starts; run() clears it
	 * after delivery.
	 */
	private Message pendingMessage = null;
	/**
	 * activeRequest is the request being processed; initialRequest is the first one handed to this
	 * thread and supplies a fallback listener.
	 */
	LoadRequest activeRequest = null, initialRequest = null;
	String pendingUrl = null;
	public Handler handler = null;
	HttpRequestBase httpRequest = null;
	HttpResponse httpResponse = null;
	/**
	 * Response streams opened but not yet closed by parseResponse, compared by identity; run()
	 * closes whatever remains.
	 */
	private List openStreams = Collections
			.synchronizedList(new ArrayList());
	LoaderHook listener = null;

	public UrlLoadThread(UrlLoader manager) {
		this.manager = manager;
	}

	public static Message setPendingMessage(UrlLoadThread thread, Message message) {
		thread.pendingMessage = message;
		return message;
	}

	public static Message getPendingMessage(UrlLoadThread thread) {
		return thread.pendingMessage;
	}

	public static LoadRequest setInitialRequest(UrlLoadThread thread,
			LoadRequest request) {
		thread.initialRequest = request;
		return request;
	}

	/**
	 * Success means a non-null stream with status 200 or 206, or, when there is no response, just
	 * a non-null stream. A failure result has both null and so fails, which logs the request
	 * headers. The task's parse runs either way, and the stream is then always closed and the
	 * entity drained. Returns the last Content-Length header's value, or an empty string when the
	 * response or the header is absent.
	 */
	String parseResponse(Message message) {
		LoadResult result = (LoadResult) message.obj;
		ResponseHandler task = this.activeRequest.task;
		String url = this.activeRequest.url;
		String originalUrl = this.activeRequest.originalUrl;
		HttpResponse response = result.response;
		InputStream stream = result.stream;
		String contentLength = "";

		try {
			try {
				boolean succeeded = false;
				task.setRequest(this.httpRequest);
				task.entity = this.activeRequest.entity;
				if (response != null) {
					StatusLine statusLine = response
							.getStatusLine();
					if (stream != null
							&& statusLine != null
							&& (statusLine.getStatusCode() == 200 || statusLine
									.getStatusCode() == 206)) {
						succeeded = true;
					}
				} else {
					succeeded = stream != null;
				}

				Object requestHeaders = null;
				if (!succeeded) {
					synchronized (this) {
						if (this.httpRequest != null) {
							requestHeaders = this.httpRequest
									.getAllHeaders();
						}
					}

					if (requestHeaders != null) {
						Log.e("UrlLoader",
								"respfail is=" + stream + ",status="
										+ (response != null ? response
												.getStatusLine()
												: "httpres is null"));
						Log.e("UrlLoader", "respfail, url="
								+ url + ",request header list as following:");
						Log.v("UrlLoader", "respfail ,reqheader="
								+ requestHeaders);
					}
				}

				if (response != null) {
					Header lengthHeader = response.getLastHeader("Content-Length");
					if (lengthHeader != null) {
						contentLength = lengthHeader.getValue();
					} else {
						contentLength = "";
					}
				} else {
					contentLength = "";
				}

				task.parse(url, response, stream);
			} catch (Exception e) {
				Log.e("UrlLoader", "doParse ,reason="
						+ Log.getStackTraceString(e));
			}
		} finally {
			// The stream is untracked only after close succeeds, so a stream whose close throws
			// stays in the list for run() to try again.
			if (stream != null) {
				try {
					stream.close();
					this.untrackStream(stream);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			try {
				if (response != null
						&& response.getEntity() != null) {
					// Draining the entity releases its connection; if that throws, the request is
					// aborted instead.
					response.getEntity().consumeContent();
				}
			} catch (IOException e) {
				e.printStackTrace();
				synchronized (this) {
					if (this.httpRequest != null) {
						this.httpRequest.abort();
					}
				}
			}
		}

		// Earlier quit messages are removed so that a single code 4 is queued, and it ends the
		// looper once this call chain unwinds.
		if (this.handler.hasMessages(4)) {
			this.handler.removeMessages(4);
		}

		Message quitMessage = this.handler.obtainMessage(4);
		quitMessage.sendToTarget();
		if (this.listener != null && this.initialRequest != this.activeRequest
				&& !Thread.currentThread().isInterrupted()) {
			// the hook and its arguments are read, no callback is made
			if (this.pendingUrl != null) {
				LoaderHook hook = this.listener;
				String hookUrl = this.pendingUrl;
				String hookData = this.activeRequest.originalUrl;
			} else {
				LoaderHook hook = this.listener;
				String hookUrl = this.activeRequest.url;
				String hookData = this.activeRequest.originalUrl;
			}
		}

		return contentLength;
	}

	/**
	 * Makes one execution attempt. The first pass raises retryCount to 1, and after any failure
	 * the loop sleeps 250 ms (1 × 250), so the next pass throws SocketTimeoutException. An
	 * AbortRequestTask scheduled on the manager's timer for 20000 ms guards the attempt and is
	 * cancelled once execute returns. A response is returned unless it is null, its status line is
	 * null, or it is a 400 from a URL containing 10086; a 400 from any other URL is returned as
	 * is.
	 */
	final HttpResponse executeWithRetry() throws Exception {
		AbortRequestTask abortTask = null;
		boolean hostReplaced = false;
		int retryCount = 0;

		while (true) {
			// a second pass gives up with a timeout
			if (retryCount > 0) {
				throw new SocketTimeoutException("网络或服务器无响应"
						+ "(重试" + retryCount + "次" + ")");
			}

			++retryCount;

			try {
				HttpRequestBase request;
				// An aborted request is replaced by its clone before executing; a null request
				// throws, and the catch below absorbs that like any other failure.
				synchronized (this) {
					if (this.httpRequest != null
							&& this.httpRequest.isAborted()) {
						Log.w("UrlLoader",
								this.httpRequest
										+ " isAborted, need renew!");
						this.httpRequest = (HttpRequestBase) this.httpRequest.clone();
					}

					request = this.httpRequest;
					if (request == null) {
						throw new Exception("be abort!");
					}
				}

				Log.d("UrlLoader", "request host=" + request.getURI().getHost());
				abortTask = new AbortRequestTask(request);
				this.manager.timer.schedule(abortTask, 20000L);
				HttpResponse response = this.manager.httpClient
						.execute(request);
				Log.d("UrlLoader",
						"HttpClient execute ok, cancel timertask="
								+ abortTask.cancel());
				if (response != null) {
					// Only the UnknownHostException branch sets hostReplaced; while it is set, a
					// response records the rewritten URI in a ReplaceHostWithIpUrl header.
					if (hostReplaced) {
						response.addHeader(
								"ReplaceHostWithIpUrl",
								request.getURI()
										.toString());
					}

					if (response.getStatusLine() != null
							&& (response.getStatusLine()
									.getStatusCode() != 400 || !request
									.getURI().toString()
									.contains("10086"))) {
						return response;
					}

					Log.d("UrlLoader", "Get response 400 error from 10086, try again.");
				} else {
					Log.d("UrlLoader", "Get response null error, try again.");
				}
			} catch (NullPointerException e) {
				// Each failure branch cancels the abort task unless it has already fired.
				if (abortTask != null && !abortTask.aborted) {
					Log.w("UrlLoader",
							"HttpClient execute error, cancel timertask="
									+ abortTask.cancel());
				}

				e.printStackTrace();
				Log.d("UrlLoader",
						"Found apache http client bug, retry the connection. retry time: "
								+ retryCount);
			} catch (UnknownHostException e) {
				if (abortTask != null && !abortTask.aborted) {
					Log.w("UrlLoader",
							"HttpClient execute error, cancel timertask="
									+ abortTask.cancel());
				}

				Log.e("UrlLoader", Log.getStackTraceString(e));
				if (this.httpRequest.getURI() == null) {
					hostReplaced = false;
				} else if (this.manager.requestMap != null
						&& this.manager.requestMap.get(this.httpRequest
								.getURI().getHost()) != null) {
					if (this.manager.requestMap != null) {
						Log.v("UrlLoader",
								this.httpRequest.getURI().getHost()
										+ " 的IP为 "
										+ ((String) this.manager.requestMap
												.get(this.httpRequest.getURI()
														.getHost())));
						String ipUrl = this.httpRequest.getURI().toString()
								.replaceFirst(
										this.httpRequest.getURI().getHost(),
										(String) this.manager.requestMap
												.get(this.httpRequest.getURI().getHost()));
						this.httpRequest.setURI(URI.create(ipUrl));
						Log.v("UrlLoader",
								"将域名替换成IP 新访问连接为" + ipUrl);
					}

					hostReplaced = true;
				} else {
					hostReplaced = false;
				}
			} catch (Exception e) {
				if (abortTask != null && !abortTask.aborted) {
					Log.w("UrlLoader",
							"HttpClient execute error, cancel timertask="
									+ abortTask.cancel());
				} else {
					Log.d("UrlLoader",
							"catch Exception,reason is timertask timeout!");
				}

				e.printStackTrace();
			}

			// Closes connections idle for more than one second, then waits retryCount × 250 ms.
			this.manager.httpClient
					.getConnectionManager()
					.closeIdleConnections(1L, TimeUnit.SECONDS);
			sleep(retryCount * 250);
			Log.v("UrlLoader", this.httpRequest
					+ " 网络连接异常，retryTime = "
					+ retryCount);
		}
	}

	/**
	 * Removes the first entry identical to stream; it iterates a CopyOnWriteArrayList copy, so
	 * changes made to the synchronized list during the scan do not disturb it.
	 */
	private void untrackStream(InputStream stream) {
		Iterator iterator = (new CopyOnWriteArrayList(this.openStreams))
				.iterator();

		while (iterator.hasNext()) {
			InputStream tracked = (InputStream) iterator.next();
			if (tracked == stream) {
				this.openStreams.remove(tracked);
				break;
			}
		}

	}

	/**
	 * Adds stream unless the same object is already tracked, so repeated calls leave a single
	 * entry.
	 */
	void trackStream(InputStream stream) {
		Iterator iterator = (new CopyOnWriteArrayList(this.openStreams))
				.iterator();

		while (iterator.hasNext()) {
			InputStream tracked = (InputStream) iterator.next();
			if (tracked == stream) {
				return;
			}
		}

		this.openStreams.add(stream);
	}

	/**
	 * Builds and runs a POST for activeRequest, then passes the outcome to code 3 synchronously.
	 * LoaderHandler calls it only when originalUrl or entity is non-null, so the entity sent is
	 * never null. originalUrl is split by UrlLoader.parseQuery into form parameters and encoded as
	 * UTF-8; without it the prebuilt entity is sent. Failures use the same abort-and-error-code
	 * scheme as the GET path.
	 */
	final void doHttpPost() {
		boolean failed = false;
		HttpEntity entity;
		try {
			String url = this.activeRequest.url;
			Log.w("UrlLoader", "doHttpPost fixedurl=" + url);
			HttpRequestBase request;
			synchronized (this) {
				this.httpRequest = new HttpPost(url);
				request = this.httpRequest;
			}

			this.activeRequest.listener.applyHeaders(
					request, true);
			this.activeRequest.task.setError(0, "",	null);
			if (this.activeRequest.originalUrl != null) {
				// 拼接post数据
				List params = UrlLoader.parseQuery(this.activeRequest.originalUrl);

				try {
					UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(
							params, "UTF-8");
					entity = formEntity;
				} catch (Exception e) {
					Message failMessage = this.handler.obtainMessage(3);
					LoadResult failResult = new LoadResult(this, null, null);
					failMessage.obj = failResult;
					this.handler.handleMessage(failMessage);
					return;
				}
			} else {
				entity = this.activeRequest.entity;
			}

			((HttpPost) request).setEntity(entity);
			Log.w("UrlLoader", "Post data: \n");

			// The body is read into a buffer sized by available() only so it can be logged as
			// UTF-8 text.
			InputStream content = entity.getContent();
			byte[] body = new byte[content.available()];
			content.read(body);
			Log.d("UrlLoader", new String(body, "utf-8"));

			RequestModifier modifier = this.activeRequest.listener;
			String requestUrl = this.activeRequest.url;
			HttpParams httpParams = request.getParams();
			// These params belong to this request. A value of 0 means no timeout, and priority is
			// used as the socket read timeout.
			if (this.activeRequest.timeoutMillis > 0) {
				HttpConnectionParams.setConnectionTimeout(httpParams,
						this.activeRequest.timeoutMillis);
			} else {
				HttpConnectionParams.setConnectionTimeout(httpParams, 0);
			}

			if (this.activeRequest.priority > 0) {
				HttpConnectionParams.setSoTimeout(httpParams,
						this.activeRequest.priority);
			} else {
				HttpConnectionParams.setSoTimeout(httpParams, 0);
			}

			HeaderIterator headers = this.httpRequest.headerIterator();
			Log.v("UrlLoader", "Request heades: \n");

			while (headers.hasNext()) {
				Header header = headers.nextHeader();
				Log.v("UrlLoader", header.getName() + " : " + header.getValue());
			}

			Log.w("UrlLoader", "Http post url="
					+ this.activeRequest.url + " data="
					+ this.activeRequest.originalUrl + " proxy=");

			LocationRedirectHandler redirectHandler = new LocationRedirectHandler(
					this.manager, this, httpParams);
			this.manager.httpClient.setRedirectHandler(redirectHandler);
			// 执行请求
			httpParams.removeParameter("http.route.default-proxy");
			// executeWithRetry never returns null; each of its failures throws instead.
			HttpResponse response = this.executeWithRetry();
			AppLog.log("UrlLoaderdoPost()", "responseCode:"
					+ response.getStatusLine().getStatusCode());
			// 获取数据
			Message resultMessage = this.handler.obtainMessage(3);
			NullSafeInputStream responseStream = new NullSafeInputStream(
					response.getEntity().getContent(), (byte) 0);

			this.trackStream(responseStream);
			LoadResult result = new LoadResult(this, response, responseStream);
			resultMessage.obj = result;
			this.handler.handleMessage(resultMessage);
		} catch (SocketTimeoutException e) {
			synchronized (this) {
				if (this.httpRequest != null) {
					this.httpRequest.abort();
				}
			}

			failed = true;
			this.activeRequest.task.setError(-101, "网络或服务器无响应",
					Log.getStackTraceString(e));
		} catch (ConnectException e) {
			synchronized (this) {
				if (this.httpRequest != null) {
					this.httpRequest.abort();
				}
			}

			failed = true;
			this.activeRequest.task.setError(-100, "连接服务器超时",
					Log.getStackTraceString(e));
		} catch (ConnectTimeoutException e) {
			synchronized (this) {
				if (this.httpRequest != null) {
					this.httpRequest.abort();
				}
			}

			failed = true;
			this.activeRequest.task.setError(-100, "连接服务器超时",
					Log.getStackTraceString(e));
		} catch (Exception e) {
			e.printStackTrace();
			failed = true;
			synchronized (this) {
				if (this.httpRequest != null) {
					this.httpRequest.abort();
				}
			}

			String localizedMessage = e.getLocalizedMessage();
			if (localizedMessage == null || localizedMessage.length() == 0) {
				localizedMessage = e.getMessage();
			}

			this.activeRequest.task.setError(-99, localizedMessage,
					Log.getStackTraceString(e));
		}

		if (failed) {
			Message failMessage = this.handler.obtainMessage(3);
			LoadResult failResult = new LoadResult(this, null, null);
			failMessage.obj = failResult;
			this.handler.handleMessage(failMessage);
		}
	}

	@Override
	public final void run() {
		Looper.prepare();
		// The handler is created after Looper.prepare() so that it binds to this thread's looper.
		this.handler = new LoaderHandler(this);
		// The pending message is retargeted to this handler and handled synchronously before the
		// loop starts.
		if (this.pendingMessage != null) {
			this.pendingMessage.setTarget(this.handler);
			Message message = this.pendingMessage;
			this.handler.handleMessage(message);
			this.pendingMessage = null;
		}

		// Blocks until code 4 or an error path quits the looper.
		Looper.loop();

		try {
			if (this.httpResponse != null) {
				HttpEntity entity = this.httpResponse.getEntity();
				if (entity != null) {
					try {
						entity.consumeContent();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			// Closes the streams that parseResponse did not close, iterating a copy, then empties
			// the list.
			if (this.openStreams.size() > 0) {
				Log.w("UrlLoader",
						"closeAllInputStream size=" + this.openStreams.size());
				CopyOnWriteArrayList streams = new CopyOnWriteArrayList(
						this.openStreams);

				for (Iterator iterator = streams.iterator(); iterator.hasNext();) {
					InputStream stream = (InputStream) iterator.next();
					try {
						stream.close();
					} catch (IOException e) {
						Log.e("UrlLoader", "close InputStream fail,reason=" + e.getMessage());
					}
				}

				this.openStreams.clear();
			}

			if (this.listener != null
					&& this.initialRequest != null
					&& !Thread.currentThread().isInterrupted()) {
				// the hook and its arguments are read, no callback is made
				LoaderHook hook = this.listener;
				String hookUrl = this.initialRequest.url;
				String hookData = this.initialRequest.originalUrl;
			}

			// Unregisters from the manager's pendingRequests and clears both requests.
			this.manager.pendingRequests.remove(this);
			if (this.initialRequest != null) {
				this.initialRequest.clear();
				this.initialRequest = null;
			}

			if (this.activeRequest != null) {
				this.activeRequest.clear();
				this.activeRequest = null;
			}

			// Drops the references to handler, listener, request and stream list once the looper
			// has ended.
			this.handler = null;
			this.listener = null;
			this.httpRequest = null;
			this.openStreams = null;
		} catch (Exception e) {
			Log.e("UrlLoader",
					"Caught unexcepted exception,callstack="
							+ Log.getStackTraceString(e));
			Looper.myLooper().quit();
		}
	}
}
