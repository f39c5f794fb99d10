/*
 * Calls the owner's service on a new thread to start downloading url to path with
 * DownloadTask.statusIdle.
 */
package com.beltetec.data;

final class StartTask extends Thread {
	final DownloadTask owner;
	final String path;
	final String url;

	StartTask(DownloadTask owner, String path, String url) {
		this.owner = owner;
		this.path = path;
		this.url = url;
	}

	@Override
	public final void run() {
		owner.service.startDownload(path, url, DownloadTask.statusIdle);
	}
}
