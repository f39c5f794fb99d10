/*
 * Describes one file download: URL, target path, bytes written, total size and listener, plus the
 * parser and pause gate that FileDownloadParser uses. start() opens a fresh gate, creates the
 * parser once, and asks UrlLoader to fetch from downloadedBytes onward, so a restarted task
 * resumes where it stopped.
 */
package com.app.billing.loader;

import android.content.Context;
import android.os.ConditionVariable;

import com.app.billing.util.AppLog;

/**
 * 下载的数据类
 */
public final class DownloadTask {

	final String tag = "DownloadUtil";
	public long downloadedBytes = 0;
	public long totalBytes = 0;
	public String url;
	public String filePath;
	public DownloadListener listener;
	public FileDownloadParser handler = null;

	ConditionVariable lock;
	boolean finished = false; // 包括成功或者失败
	Context context;
	public boolean started = false;

	public DownloadTask(Context context) {
		this.context = context;
	}

	public final void start() {
		// A new, opened gate on each start lets the parser's block() return at once.
		lock = new ConditionVariable(); // 建立一个监视器
		synchronized (lock) {
			lock.open();
		}
		if (listener != null) {
			AppLog.debug(tag, "startDownload:" + url);
		}

		if (handler == null) {
			handler = new FileDownloadParser(this);
		}
		UrlLoader downloadUtil = UrlLoader.getInstance(context);
		RangeRequest req = new RangeRequest(downloadedBytes);
		downloadUtil.load(url, req, handler);
		started = true;
		finished = false;
	}
}
