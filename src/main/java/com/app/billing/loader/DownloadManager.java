/*
 * Keeps a lazily created singleton queue of download tasks, with at most three started at once.
 * enqueue rejects a second task for a URL already queued, starts the task while fewer than three
 * are held, and otherwise keeps it waiting. cancel stops the task's parser, aborts and interrupts
 * the matching thread in UrlLoader.pendingRequests, and drops the task from the queue. When more
 * than three tasks are held, it also starts the one at position 3.
 */
package com.app.billing.loader;

import android.util.Log;

import com.app.billing.util.AppLog;

import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 下载类
 */
public final class DownloadManager {

    private Vector tasks = new Vector();

    private static DownloadManager instance = null;

    private final int maxConcurrent = 3;

    public static DownloadManager getInstance() {
        if (instance == null) {
            AppLog.debug("DownloadUtil", "getDownloadUtil is null");
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * 把下载任务添加到队列
     */
    public final boolean enqueue(DownloadTask task) {
        if (tasks == null)
            return false;

        // The duplicate check runs before the lock is taken. A false result means either a
        // duplicate or a task queued but not started.
        for (int i = 0; i < tasks.size(); i++) {
            DownloadTask t = (DownloadTask) tasks.get(i);
            if (task.url.equals(t.url))
                return false;
        }

        synchronized (tasks) {
            // For example, with three tasks held, a fourth is added but not started, and false is
            // returned.
            if (tasks.size() < maxConcurrent) {
                tasks.add(task);
                task.start();
                return true;
            } else {
                tasks.add(task);
                return false;
            }
        }
    }

    /**
     * 取消下载
     */
    public final void cancel(DownloadTask task) {
        ResponseHandler handler = null;
        if (tasks == null || task == null)
            return;
        synchronized (tasks) {
            if (task.handler != null) {
                task.handler.cancel();
                task.handler = null;
            }
            UrlLoader downloadUtil = UrlLoader.getInstance(task.context);
            if (task.url != null) {
                String url = task.url;
                if (url != null && downloadUtil.pendingRequests.size() != 0) {
                    String trimmedUrl = url.trim();
                    // 中断队列里面此URL的请求
                    for (UrlLoadThread thread : new CopyOnWriteArrayList<UrlLoadThread>(downloadUtil.pendingRequests)) {
                        if (thread == null) {
                            downloadUtil.pendingRequests.remove(thread);
                            continue;
                        }
                        // Only a thread whose initial request has exactly this trimmed URL and no
                        // originalUrl matches, and the loop stops at the first match.
                        if (thread.initialRequest != null && thread.initialRequest.url != null
                                && thread.initialRequest.url.equals(trimmedUrl) && thread.initialRequest.originalUrl == null) {
                            // The abort and the read of activeRequest happen under the thread's
                            // lock; the handler itself is cancelled after that lock is released.
                            synchronized (thread) {
                                if (thread.httpRequest != null) {
                                    thread.httpRequest.abort();
                                    thread.httpRequest = null;
                                }
                                if (thread.activeRequest != null && thread.activeRequest.task != null) {
                                    handler = thread.activeRequest.task;
                                }
                            }
                            if (handler != null) {
                                Log.v("UrlLoader", "取消" + thread.activeRequest.url + "的网络请求");
                                handler.cancel();
                            }
                            thread.interrupt();
                            downloadUtil.pendingRequests.remove(thread);
                            break;
                        }
                    }
                }
                // Clearing the URL stops this task from matching later duplicate checks or
                // cancels.
                task.url = null;
            }
            if (tasks.indexOf(task) != -1) {
                // Before the cancelled task is removed, the task at position 3, the first one past
                // the three started slots, is started so it fills the freed slot.
                if (tasks.size() > maxConcurrent)
                    ((DownloadTask) tasks.get(3)).start();
                task.listener = null;
                tasks.remove(task);
            }
        }
    }
}
