/*
 * Stand-in for ThinDownloadManager (com.thin.downloadmanager), written from the app's calls. The
 * app only creates one (ReaderApplication) and queues no download, so this holds just the size
 * of the download thread pool it is given.
 */
package com.thin.downloadmanager;

public class ThinDownloadManager {

    private final int threadPoolSize;

    public ThinDownloadManager(int threadPoolSize) {
        if (threadPoolSize < 1) {
            throw new IllegalArgumentException("threadPoolSize must be at least 1");
        }
        this.threadPoolSize = threadPoolSize;
    }
}
