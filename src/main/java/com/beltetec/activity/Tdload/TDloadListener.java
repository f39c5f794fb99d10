package com.beltetec.activity.Tdload;

import com.beltetec.service.ITopDataListener;

/**
 * Reloads the download list on the UI thread when a download changes state or a row is
 * removed, and at most once a second while it progresses.
 */
final class TDloadListener extends ITopDataListener.Stub {
	final TDloadActivity owner;
	private int lastStatus = -1;
	private String lastId = null;
	private long lastReload = 0;

	TDloadListener(TDloadActivity activity) {
		owner = activity;
	}

	@Override
	public final void onDownloadProgress(String url, String localFile, String id, long current, long total,
			int status, long speed, int backOption, int authentic, int resType, float retryInfo) {
		boolean changed;
		synchronized (this) {
			long now = System.currentTimeMillis();
			changed = status != lastStatus || id == null || !id.equals(lastId) || now - lastReload >= 1000;
			lastStatus = status;
			lastId = id;
			if (changed)
				lastReload = now;
		}
		if (changed)
			reload();
	}

	@Override
	public final void onStatusChanged(String downloadId, String tag) {
		reload();
	}

	private void reload() {
		owner.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!owner.isFinishing())
					owner.refresh();
			}
		});
	}
}
