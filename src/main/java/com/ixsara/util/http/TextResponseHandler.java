/*
 * Reads the response body as UTF-8 text, trims it and hands it to onTextReceived. Then, only for a
 * 200 response with non-null text, it stores the text in CacheStore under the URL, in a
 * timestamped .txt file under the cache path.
 */
package com.ixsara.util.http;

import android.content.Context;

import com.ixsara.util.CachePathUtil;
import com.ixsara.util.cache.CacheStore;
import com.beltetec.framework.util.FileUtils;

import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;

/**
 * 处理基于文本的 HTTP 响应, 自动把信息写入缓存.
 * 200 时会进行缓存 
 * 
 */
public abstract class TextResponseHandler extends ResponseHandler {
	@Override
	public final void handleResponse(Context context, String url,
			HttpResponse response, InputStream is, String fromNet) {
		String text = FileUtils.readString(is, "UTF-8");
		if (text != null)
			text = text.trim();
		// The callback runs before caching and for any status, so subclasses also get non-200
		// bodies and may get null text.
		onTextReceived(url, text, fromNet);
		
		if (response != null
				&& response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			if (text != null) {
				String filePath = CachePathUtil.getCachePath(context) + "/" + FileUtils.getCurrentTimestamp() + ".txt"; 
				CacheStore cs = CacheStore.getInstance((Context) null);
				cs.put(url, filePath, text);
			}
		}
	}
	
	public abstract void onTextReceived(String url, String text, String fromNet); 

}
