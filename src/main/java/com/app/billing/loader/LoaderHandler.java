/*
 * Drives one load on the loader thread's looper as a chain of message codes: 1 installs the
 * request, 2 performs the HTTP call, 3 parses the result and 4 quits the looper. Codes 1 and 2
 * pass control on by calling handleMessage directly with the next obtained message, so setup,
 * network call and parsing run in one call stack. Each step reads and writes the shared fields of
 * UrlLoadThread.
 */
package com.app.billing.loader;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.apache.http.Header;
import org.apache.http.HeaderIterator;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

final class LoaderHandler extends Handler {
	final UrlLoadThread loader;

	LoaderHandler(UrlLoadThread loader) {
		this.loader = loader;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 0:
		default:
			super.handleMessage(message);
			break;
		case 1:
			// An interrupted thread stops the chain here, and quitting the looper lets run() go on
			// to its cleanup.
			if (Thread.currentThread().isInterrupted()) {
				Looper.myLooper().quit();
				return;
			}

			try {
				LoadRequest request = (LoadRequest) message.obj;

				if (this.loader.listener != null
						&& !Thread.currentThread().isInterrupted()) {
					// the hook and its arguments are read, no callback is made
					LoaderHook hook = this.loader.listener;
					String hookUrl = request.url;
					String hookData = request.originalUrl;
				}

				// The first request handled is also remembered as initialRequest.
				request.task.handler = this.loader.handler;
				this.loader.activeRequest = request;
				if (this.loader.initialRequest == null) {
					this.loader.initialRequest = request;
				}

				// Listener fallback: the request's own listener, else the initial request's, else
				// a LoaderDefaultCallback, so applyHeaders can later be called without a null
				// check.
				if (this.loader.activeRequest.listener == null) {
					this.loader.activeRequest.listener = this.loader.initialRequest.listener;
				}

				if (this.loader.activeRequest.listener == null) {
					this.loader.activeRequest.listener = new LoaderDefaultCallback(
							this.loader);
				}

				// Runs code 2 at once in this call rather than queuing it.
				Message startMessage = this.loader.handler
						.obtainMessage(2);
				this.loader.handler.handleMessage(startMessage);
			} catch (Exception e) {
				Log.e("UrlLoader",
						"Caught unexcepted exception,callstack="
								+ Log.getStackTraceString(e));
				Looper.myLooper().quit();
			}
			break;
		case 2:
			if (Thread.currentThread().isInterrupted()) {
				Looper.myLooper().quit();
				return;
			}

			try {
				boolean failed = false;
				String url;
				// Form data in originalUrl or a prebuilt entity selects POST; with neither, the
				// request is a plain GET.
				if (this.loader.activeRequest.originalUrl != null
						|| this.loader.activeRequest.entity != null) {
					this.loader.doHttpPost();
				} else {
					try {
						url = this.loader.activeRequest.url;
						Log.w("UrlLoader", "doHttpGet fixedurl="
								+ url);
						HttpRequestBase request;
						// httpRequest is published under the loader's lock because the error paths
						// and executeWithRetry abort or replace it under the same lock.
						synchronized (this.loader) {
							this.loader.httpRequest = new HttpGet(url);
							request = this.loader.httpRequest;
						}

						this.loader.activeRequest.listener
								.applyHeaders(request, true);
						// Resets the task's error before the attempt; the catch blocks below
						// overwrite it.
						this.loader.activeRequest.task.setError(0,
								"", null);
						RequestModifier modifier = this.loader.activeRequest.listener;
						String requestUrl = this.loader.activeRequest.url;
						HttpParams httpParams = request.getParams();
						// Drops the default proxy route, then sets the connect timeout from
						// timeoutMillis and the read timeout from priority; zero or negative
						// values are written as 0, which HttpClient treats as no limit.
						httpParams.removeParameter("http.route.default-proxy");
						if (this.loader.activeRequest.timeoutMillis > 0) {
							HttpConnectionParams.setConnectionTimeout(httpParams,
									this.loader.activeRequest.timeoutMillis);
						} else {
							HttpConnectionParams.setConnectionTimeout(httpParams, 0);
						}

						if (this.loader.activeRequest.priority > 0) {
							HttpConnectionParams.setSoTimeout(httpParams,
									this.loader.activeRequest.priority);
						} else {
							HttpConnectionParams.setSoTimeout(httpParams, 0);
						}

						HeaderIterator headers = this.loader.httpRequest
								.headerIterator();
						Log.v("UrlLoader", "Request heades: \n");

						while (headers.hasNext()) {
							Header header = headers.nextHeader();
							Log.v("UrlLoader",
									header.getName() + " : "
											+ header.getValue());
						}

						Log.w("UrlLoader", "Http get url="
								+ this.loader.activeRequest.url + " proxy=");
						// A new redirect handler bound to this request's params is installed on
						// the manager's client before executing.
						LocationRedirectHandler redirectHandler = new LocationRedirectHandler(
								this.loader.manager, this.loader, httpParams);
						this.loader.manager.httpClient
								.setRedirectHandler(redirectHandler);
						this.loader.httpResponse = this.loader
								.executeWithRetry();
						Message resultMessage = this.loader.handler
								.obtainMessage(3);
						// The body stream is wrapped and tracked so run() can still close it if
						// parsing does not.
						NullSafeInputStream responseStream = new NullSafeInputStream(
								this.loader.httpResponse.getEntity()
										.getContent(), (byte) 0);

						this.loader.trackStream(responseStream);
						LoadResult result = new LoadResult(
								this.loader, this.loader.httpResponse,
								responseStream);
						resultMessage.obj = result;
						this.loader.handler.handleMessage(resultMessage);
					} catch (SocketTimeoutException e) {
						// Each failure aborts the request under the lock and records an error code
						// on the task: -101 for a read timeout, -100 for connect failures, -99 for
						// anything else.
						synchronized (this.loader) {
							if (this.loader.httpRequest != null) {
								this.loader.httpRequest.abort();
							}
						}

						Log.w("UrlLoader", "Http get url reason="
								+ "网络或服务器无响应,url="
								+ this.loader.activeRequest.url);
						this.loader.activeRequest.task.setError(
								-101, "网络或服务器无响应",
								Log.getStackTraceString(e));
						failed = true;
					} catch (ConnectException e) {
						synchronized (this.loader) {
							if (this.loader.httpRequest != null) {
								this.loader.httpRequest.abort();
							}
						}

						Log.w("UrlLoader", "Http get url reason1="
								+ "连接服务器超时,url="
								+ this.loader.activeRequest.url);
						this.loader.activeRequest.task.setError(
								-100, "连接服务器超时",
								Log.getStackTraceString(e));
						failed = true;
					} catch (ConnectTimeoutException e) {
						synchronized (this.loader) {
							if (this.loader.httpRequest != null) {
								this.loader.httpRequest.abort();
							}
						}

						Log.w("UrlLoader", "Http get url reason2="
								+ "连接服务器超时,url="
								+ this.loader.activeRequest.url);
						this.loader.activeRequest.task.setError(
								-100, "连接服务器超时",
								Log.getStackTraceString(e));
						failed = true;
					} catch (Exception e) {
						synchronized (this.loader) {
							if (this.loader.httpRequest != null) {
								this.loader.httpRequest.abort();
							}
						}

						e.printStackTrace();
						failed = true;
						// The -99 text is the localized message, falling back to getMessage() when
						// that is null or empty; it can still end up null.
						url = e.getLocalizedMessage();
						if (url == null || url.length() == 0) {
							url = e.getMessage();
						}

						this.loader.activeRequest.task.setError(
								-99, url, Log.getStackTraceString(e));
					}

					// A failure still reaches code 3, with a null response and stream, which
					// parseResponse treats as unsuccessful.
					if (failed) {
						Message failMessage = this.loader.handler
								.obtainMessage(3);
						LoadResult failResult = new LoadResult(this.loader,
								null, null);
						failMessage.obj = failResult;
						this.loader.handler.handleMessage(failMessage);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 3:
			if (Thread.currentThread().isInterrupted()) {
				Looper.myLooper().quit();
				return;
			}

			try {
				this.loader.parseResponse(message);
			} catch (Exception e) {
				Log.e("UrlLoader",
						"Caught unexcepted exception,callstack="
								+ Log.getStackTraceString(e));
				Looper.myLooper().quit();
			}
			break;
		case 4:
			// Quitting makes Looper.loop() in run() return, which then releases streams and
			// requests.
			Looper.myLooper().quit();
		}

	}
}
