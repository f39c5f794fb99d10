package com.beltetec.data;

import com.beltetec.framework.util.Logger;
import com.beltetec.service.ITopDataListener;

/**
 * DataManager's own download callback; it only logs.
 */
final class DownloadListener extends ITopDataListener.Stub {
	final DataManager manager;

	DownloadListener(DataManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onDownloadProgress(String url, String localFile, String id, long current, long total,
			int status, long speed, int backOption, int authentic, int resType, float retryInfo) {
		Logger.verbose(DataManager.TAG, "onDownloadProgress id=" + id + " " + current + "/" + total + " status=" + status);
	}

	@Override
	public final void onStatusChanged(String downloadId, String tag) {
		Logger.verbose(DataManager.TAG, "onStatusChanged id=" + downloadId + " tag=" + tag);
	}
}
