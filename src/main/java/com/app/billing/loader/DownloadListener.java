/*
 * Callbacks a download uses to report failure and progress in bytes.
 */
package com.app.billing.loader;

public interface DownloadListener {
	
	public void onFailure();

	public void onProgress(long completedSize, long totalSize);
}
