/*
 * This base proxy hook returns no proxy and applyHeaders adds nothing; subclasses override either
 * method.
 */
package com.beltetec.framework.request;

import org.apache.http.HttpHost;
import org.apache.http.client.methods.HttpRequestBase;

/**
 * 网络代理接口抽象，层级实现此接口
 * 获取proxy
 */
public abstract class ProxyProvider {
  public ProxyProvider() {}
  
  public HttpHost getProxy() {
    return null;
  }
  
  public void applyHeaders(HttpRequestBase request, boolean isNeedCompress) {}
}
