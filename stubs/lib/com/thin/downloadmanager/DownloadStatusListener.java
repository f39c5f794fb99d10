/*
 * Stand-in for ThinDownloadManager (com.thin.downloadmanager), written from the app's calls: the
 * callbacks of one download, identified by the id the manager gave it.
 */
package com.thin.downloadmanager;

public interface DownloadStatusListener {

    void onDownloadComplete(int id);

    void onDownloadFailed(int id, int errorCode, String errorMessage);

    void onProgress(int id, long totalBytes, long downloadedBytes, int progress);
}
