/*
 * Provides a per-process singleton loader whose executor runs downloads under a wake lock with a
 * set number of parallel threads. When every task finishes, the core pool drops to zero and the
 * idle listener is told; the next task to start restores the set count. Cancelling a request also
 * cancels it on the shared UrlLoader, and cancelAll releases the wake lock if held. createExecutor
 * assigns wakeLock and executor2, so methods using them need it to have run.
 */
package com.beltetec.data;

import android.content.Context;
import android.os.PowerManager;

import com.beltetec.framework.request.UrlLoader;
import com.beltetec.framework.util.Logger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpEntity;

public final class DownloadUrlLoader extends UrlLoader {
	private static String TAG = "DownloadUrlLoader";

	private PowerManager.WakeLock wakeLock;
	private IdleListener listener;
	private ThreadPoolExecutor executor2;
	private int simultaneousCount = 0;
	private static DownloadUrlLoader instance = null;

	private DownloadUrlLoader(Context context) {
		super(context);
	}

	public static synchronized DownloadUrlLoader getInstance2(Context context) {
		int pid = android.os.Process.myPid();
		// 进程变化后重新创建实例
		if (instance == null || pid != instance.processId)
			instance = new DownloadUrlLoader(context);
		return instance;
	}

	@Override
	public final void cancelAll() {
		super.cancelAll();
		if (wakeLock.isHeld())
			wakeLock.release();
	}

	public final void setSimultaneousCount(int count) {
		// Zero or negative counts become 1; core and max sizes are set together so the pool runs
		// that many threads, and one core thread is started in advance.
		if (count <= 0)
			count = 1;

		executor2.setCorePoolSize(count);
		executor2.setMaximumPoolSize(count);
		simultaneousCount = executor2.getCorePoolSize();
		boolean val=executor2.prestartCoreThread();
		Logger.info(TAG, "setSimultaneousCount count="+count+",prestartCoreThread="+val);
	}

	public final void setListener(IdleListener listener) {
		this.listener = listener;
	}

	public interface IdleListener {
		public void onIdle();
	}

	@Override
	public final void cancelRequest(String uri, String requestKey) {
		super.cancelRequest(uri, requestKey);
		// Also cancels on the shared UrlLoader, so the request stops whichever loader queued it.
		UrlLoader.getInstance(context).cancelRequest(uri, requestKey);
	}

	@Override
	public final void cancelRequest(String uri, HttpEntity body) {
		super.cancelRequest(uri, body);
		UrlLoader.getInstance(context).cancelRequest(uri, body);
	}

	@Override
	protected final ExecutorService createExecutor() {
		// This wake lock is handed to the executor and released in cancelAll.
		wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(1, getClass().getName());
		executor2 = new DownloadExecutor(wakeLock, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory("download"));
		return executor2;
	}

	public final int getConnectTimeout() {
		// Returns the executor's current core pool size, which is 0 after the pool has gone idle.
		return executor2.getCorePoolSize();
	}

	final class DownloadExecutor extends com.beltetec.framework.request.WakeThreadPoolExecutor {
		public DownloadExecutor(PowerManager.WakeLock wakelock, TimeUnit unit, BlockingQueue<Runnable> bolckQueue, ThreadFactory threadFactory) {
			super(wakelock, 0, unit, bolckQueue, threadFactory);
		}

		@Override
		protected final void onAllTasksCompleted() {
			// Dropping the core size to zero lets idle threads end; beforeExecute raises it again
			// for the next task.
			setCorePoolSize(0);
			IdleListener listener = DownloadUrlLoader.this.listener;
			if (listener != null)
				listener.onIdle();
		}

		@Override
		protected final void beforeExecute(Thread thread, Runnable runnable) {
			// Restores the configured parallel count before a task runs if onAllTasksCompleted had
			// set it to zero.
			if (getCorePoolSize() == 0)
				setCorePoolSize(simultaneousCount);
			super.beforeExecute(thread, runnable);
		}
	}
}
