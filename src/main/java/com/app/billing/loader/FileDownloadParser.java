/*
 * Writes an HTTP response body into the task's file and keeps requesting further ranges until the
 * file length matches the reported total. When the download completes and the path ends in .apk,
 * it opens the package installer. parse() checks storage and status, reads the total from
 * Content-Range or else Content-Length, and then appends the stream in 10 KB blocks, updating the
 * task and listener after each block and waiting on the task's gate. cancel() opens that gate and
 * sets the cancelled flag, so the loop ends and no failure is reported.
 */
package com.app.billing.loader;

import android.content.Intent;
import android.net.Uri;

import com.app.billing.util.AppLog;
import com.app.billing.util.BillingUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;

/**
 * 将下载的文字流解析成文件进行写入
 *
 */
public final class FileDownloadParser extends ResponseHandler {

	// 所属的下载的数据实体
	final DownloadTask task;
	protected boolean cancelled = false;

	public FileDownloadParser(DownloadTask dtask) {
		task = dtask;
	}

	/** 未取消时标记下载失败并通知监听者 */
	private void markFailed() {
		// A cancelled download is not reported to the listener as a failure.
		if (!cancelled) {
			task.finished = true;
			if (task.listener != null) {
				task.listener.onFailure();
			}
		}
	}

	@Override
	public final void reset() {
		super.reset();
		cancelled = false;
	}
	
	/*
	 * 数据流写入成文件
	 * 文件未下载完整时从已下载的位置继续请求
	 */
	@Override
	public final void parse(String url, HttpResponse resp, InputStream is) {

		AppLog.debug(task.tag, "doParse url=" + url + " resp=" + resp + " is=" + is + " cancel=" + cancelled);
		String errorReason = null;
		boolean ok = true;
		// At least 3 MB (3,145,728 bytes) of free storage is required before any writing.
		if (BillingUtils.getAvailableStorage() < 3 * 1024 * 1024) {
			errorReason = "sd卡不存在或已满.无法下载!";
			AppLog.error(task.tag, "doParse fail, reason=" + errorReason);
			markFailed();
			ok = false;
		} else if (resp != null) {
			StatusLine status = resp.getStatusLine();
			if (is == null || status == null
					|| (status.getStatusCode() != HttpStatus.SC_OK && status.getStatusCode() != HttpStatus.SC_PARTIAL_CONTENT)) {
				if (is == null)
					errorReason = "InputStream is null";
				else if (status == null)
					errorReason = "Http StatusLine is null";
				else
					errorReason = "Http Status=" + status.getReasonPhrase();
				AppLog.error(task.tag, "doParse fail, reason=" + errorReason);
				markFailed();
				ok = false;
			}
		} else if (is == null) {
			errorReason = "InputStream is null";
			AppLog.error(task.tag, "doParse fail, reason=" + errorReason);
			markFailed();
			ok = false;
		}

		// After any failure or a cancel, the method returns before the file is touched.
		if (cancelled || !ok) {
			return;
		}

		/** 获取文件总长度 */
		Header contentRangeHeader = resp.getFirstHeader("Content-Range");
		ContentRange contentRange = contentRangeHeader == null ? null
				: ContentRange.parseContentRange(contentRangeHeader.getValue());
		if (contentRange == null) {
			Header contentLengthHeader = resp.getFirstHeader("Content-Length");
			contentRange = contentLengthHeader == null ? null
					: ContentRange.parseContentLength(contentLengthHeader.getValue());
		}

		task.totalBytes = contentRange.completeLength;
		if (cancelled) {
			return;
		}

		// A zero or negative total writes nothing and fires no callback.
		if (task.totalBytes <= 0) {
			return;
		}

		InputStream rs = is;
		boolean downloading = false; // 数据是否已正常写完
		AppLog.debug(task.tag, "try to download data ... startOffset = " + task.downloadedBytes);
		// save data to sdcard
		FileOutputStream fos = null;
		final int updateStep = 1024 * 10; // 每次读取的字节数
		try {
			String filepath = task.filePath;
			File file = new File(filepath);

			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}

			// An offset of 0 means a fresh download, so any old file is deleted and recreated;
			// otherwise new data is appended to what is already there.
			if (task.downloadedBytes == 0) { // 如果文件刚刚开始添加
												// 不存在：建立新的文件
				// 否则清空-重新建立
				AppLog.error(task.tag, filepath + "mContentOffset is 0, whate");
				file.delete();
				file.createNewFile();
			}
			BillingUtils.setFilePermissions(file.getParent());
			BillingUtils.setFilePermissions(filepath);
			fos = new FileOutputStream(file, true); // 本次下载下来的数据添加到文件后面

			byte[] data = new byte[updateStep];
			// For example, a 5,000,000-byte total gives 50,000. The log then fires after five
			// 10,240-byte blocks (51,200 bytes), and the counter keeps the remainder of 1,200.
			int perSize = (int) (task.totalBytes / 100); // 每下载1%打印一次进度
			AppLog.verbose(task.tag, "perSize: " + perSize);
			int sizeRead = 0;
			int lastUpdateSizeRead = 0;// the size read since the last progress log
			// from network
			while (!cancelled && (sizeRead = rs.read(data, 0, updateStep)) != -1) {
				fos.write(data, 0, sizeRead);
				task.downloadedBytes += sizeRead;// record each downloaded len
				lastUpdateSizeRead += sizeRead;// record the len for each
												// calculate
				if (lastUpdateSizeRead >= perSize) {
					AppLog.debug(task.tag, "onDownloadProgress downloadedsize=" + task.downloadedBytes + " filesize="
							+ task.totalBytes + "," + task.url);
					lastUpdateSizeRead = lastUpdateSizeRead % perSize;
				}
				if (task.listener != null) {
					task.listener.onProgress(task.downloadedBytes, task.totalBytes);
				}
				// Waits here while the task's gate is closed; start() and cancel() open it, so a
				// cancel also releases a waiting loop.
				task.lock.block(); // 获得锁，直到下次再次获得通知之后继续下载。
			}
			// The task is marked finished only when the byte count matches the total exactly.
			if (task.downloadedBytes == task.totalBytes) {
				task.finished = true;
			}
			fos.flush();
			downloading = true;
			AppLog.info(task.tag, "fileSize:" + file.length());

		} catch (Exception e) {
			downloading = false;
			AppLog.error(task.tag, "doParser fail ,reason=" + e.getMessage());
			if (!cancelled) {
				task.finished = true;
				if (task.listener != null) {
					task.listener.onFailure();
				}
			}

		} finally {

			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			Thread.yield();

			// After a full read with no cancel, a file shorter than the total triggers another
			// ranged request from the file's current length, reusing this parser.
			if (downloading && !cancelled) { // 当数据正常写完以及下载连接没有被取消的时候

				File file = new File(task.filePath);
				if (file.length() != task.totalBytes) {
					// 文件未下载完整，继续下载
					task.downloadedBytes = file.length();
					UrlLoader downloadUtil = UrlLoader.getInstance(task.context);
					// Each RangeRequest asks for the offset plus 1 MB, inclusive; for example,
					// from 0 the first response covers 1,048,577 bytes, and the next request
					// starts at 1,048,577.
					RangeRequest req = new RangeRequest((int) task.downloadedBytes);
					downloadUtil.load(task.url, req, this);

				} else {
					// 开启新的activity安装新版本
					AppLog.debug(task.tag, "start to install new mm ,file=" + task.filePath);
					String s = task.filePath;
					if (s.endsWith(".apk")) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						// Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a
						// non-activity context.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.setDataAndType(Uri.fromFile(new File(task.filePath)), "application/vnd.android.package-archive");
						task.context.startActivity(intent);
					}
				}
			}
		}
	}

	@Override
	public final void cancel() {

		AppLog.error("DownloadParser", "cancel update...");
		super.cancel();
		// Opening the gate lets a parse loop waiting in block() continue; it then sees cancelled
		// on its next check and stops.
		if (task.lock != null) {
			synchronized (task.lock) {
				task.lock.open();
			}
		}
		synchronized (this) {
			cancelled = true;
		}
	}
}
