/*
 * Base callback for one request. Subclasses override the no-op lifecycle hooks, while callers
 * record the request, the entity and the final status, url and reason through the setters.
 */
package com.beltetec.framework.request;

import com.beltetec.framework.core.DataListener;

import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpRequestBase;

public abstract class RequestHandler {
  public RequestHandler() {}

  private DataListener listener = null;
  private int statusCode = 0;
  /**
   * The url stays empty until setResult runs, so getUrl returns "" before then.
   */
  private String url = "";
  private String reason = null;
  
  private HttpEntity entity = null;
  private HttpRequestBase request = null;
  public void onResponse(String url, HttpResponse response, InputStream inputStream, String encoding) {}
  
  public void onStart() {}
  
  public void onEnd() {}
  
  protected void onProgress(String event, Object obj) {}
  
  protected void onEvent(String event, Object obj) {}
  
  /**
   * All three fields are overwritten together, and a later call replaces an earlier result.
   */
  public final void setResult(int status, String url, String reason) {
    this.statusCode = status;
    this.url = url;
    this.reason = reason;
  }
  
  protected final void setRequest(HttpRequestBase details) {
    this.request = details;
  }
  
  protected final void setEntity(HttpEntity entity) {
    this.entity = entity;
  }
  
  public final void setListener(DataListener listener) {
    this.listener = listener;
  }
  
  public final HttpRequestBase getRequest() {
    return request;
  }
  
  public final String getUrl() {
    return url;
  }
}
