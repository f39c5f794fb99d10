/*
 * Chooses an HTTP proxy from the active network type and stamps each request with a bearer header,
 * plus a compression header when asked.
 */
package com.beltetec.framework.request;

import android.content.Context;
import android.net.NetworkInfo;
import android.net.Proxy;

import com.beltetec.framework.util.NetworkManager;

import org.apache.http.HttpHost;
import org.apache.http.client.methods.HttpRequestBase;

/**
 * 默认的proxy设置接口，根据网络类型判断proxy
 *
 */
public class DefaultProxyProvider extends ProxyProvider {
	protected Context context; 

  public DefaultProxyProvider(Context context) {
    super();
    this.context = context;
  }
  
  /**
   * The checks run in order. isCmwap gives a fixed host on port 80, and Wi-Fi or a net APN gives
   * no proxy. Otherwise the system proxy is used if it has a host and a positive port; failing
   * that, a WAP APN gets the same fixed host. null means no proxy.
   */
  @Override
  public final HttpHost getProxy() {
    HttpHost proxyHost = null;
    if(NetworkManager.isCmwap(context))
    	proxyHost = new HttpHost("10.0.0.172", 80);
    else if (NetworkManager.isWifiActive(context)||NetworkManager.isNetApn(context)){
    }
    else{
        String s = Proxy.getHost(context);
        int i = Proxy.getPort(context);
        if(s != null && i > 0)
            proxyHost = new HttpHost(s, i);
        else if (NetworkManager.isWapApn(context))
  				proxyHost = new HttpHost("10.0.0.172", 80);
    }
    if (proxyHost != null) {
        return proxyHost;
    }
    return null;
  }
  
  @Override
  public void applyHeaders (HttpRequestBase request, boolean isGzip) {
  	if (isGzip) {
          request.addHeader("Accept-Encoding", "gzip,deflate");
      }
      NetworkInfo networkinfo = NetworkManager.getActiveNetworkInfo(context);
      // Removing the header first keeps a single bearer header when the same request is prepared
      // more than once.
      request.removeHeaders("X-Up-Bearer-Type");
      if (networkinfo != null) {
          Context context = this.context;
	  		if (NetworkManager.isWifi(networkinfo)) {
	  		    request.addHeader("X-Up-Bearer-Type", "wlan");
	  		} else {
	  		    request.addHeader("X-Up-Bearer-Type", networkinfo.getExtraInfo());
	  		}
      }
  }
}
