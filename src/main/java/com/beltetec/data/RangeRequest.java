/*
 * Adds download headers to each HTTP request: a byte Range built from the offsets, the bearer
 * type, the device uuid and the app id. Nothing is added when startOffset is negative.
 */
package com.beltetec.data;

import android.content.Context;
import android.net.NetworkInfo;

import com.beltetec.framework.request.DefaultProxyProvider;
import com.beltetec.framework.util.NetworkManager;

import org.apache.http.client.methods.HttpRequestBase;

public final class RangeRequest extends DefaultProxyProvider {
	private long startOffset;
	private int chunkIndex;
	private long endOffset;

	public RangeRequest(Context context, long startOffset, long endOffset, int chunkIndex) {
		super(context);
		this.startOffset = startOffset;
		this.chunkIndex = chunkIndex;
		this.endOffset = endOffset;
	}

	@Override
	public final void applyHeaders(HttpRequestBase request, boolean root) {
		super.applyHeaders(request, false);
		// Any earlier Range header is removed so a reused request carries only one.
		request.removeHeaders("Range");
		if (startOffset >= 0) {
			NetworkInfo network = NetworkManager.getActiveNetwork(context);
			if (NetworkManager.isMobileNetwork(network) || NetworkManager.isSlowNetwork(network)) {
				// 分段下载：首段 100K，其后每段 1000K
				long end = startOffset + 1024000L - 1;
				if (startOffset == 0)
					end = 102399L;
				if (end >= endOffset && endOffset > 0) {
					end = endOffset - 1;
				}
				request.addHeader("Range", "bytes=" + startOffset + "-" + end);
			} else if (startOffset > 0) {
				request.addHeader("Range", "bytes=" + startOffset + "-");
			}

			// wlan on Wi-Fi, otherwise the network's extra info, or null when there is no active
			// network.
			request.addHeader("X-Up-Bearer-Type", NetworkManager.isWifi(network) ? "wlan" : (network == null ? null : network.getExtraInfo()));
			request.addHeader("uuid", NetworkManager.getUuid(context));
			request.addHeader("appid", com.beltetec.framework.net.push.AppConfig.getAppId(context));
		}
	}
}
