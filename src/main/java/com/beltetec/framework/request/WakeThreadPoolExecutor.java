/*
 * Runs tasks on a thread pool while holding a wake lock, taking it before a task starts and
 * releasing it after the last counted task ends. Every submit overload wraps its task in
 * WakeFutureTask. That lets beforeExecute and afterExecute reach the original Runnable and call
 * notifyStart and notifyFinish on a UrlLoader.LoadTask. Tasks passed straight to execute are not
 * wrapped and get no such calls.
 */
package com.beltetec.framework.request;

import android.os.PowerManager;

import com.beltetec.framework.util.Logger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 可以wakelock控制的线程池
 *
 */
public class WakeThreadPoolExecutor extends ThreadPoolExecutor {

  
  public WakeThreadPoolExecutor(PowerManager.WakeLock wakelock, int size, TimeUnit tu, BlockingQueue<Runnable> runnables, ThreadFactory tf) {
    // size threads are kept as core threads; the maximum is unbounded, and idle extra threads live
    // for 60 units of tu.
    super(size, Integer.MAX_VALUE, 60, tu, runnables, tf);
    tag = getClass().getSimpleName();
    this.wakeLock = wakelock;
  }
  
  @Override
  protected void afterExecute(Runnable runnable, Throwable throwable) {
    super.afterExecute(runnable, throwable);
    Runnable  subTask = null;
    // Only a Runnable submission stores its runnable; a Callable submission leaves it null, so no
    // notify call happens.
    if (runnable instanceof WakeFutureTask) {
    	subTask = ((WakeFutureTask)runnable).runnable;
    }
    if (subTask != null && subTask instanceof UrlLoader.LoadTask) {
    	UrlLoader.LoadTask loadTask;
    	loadTask = (UrlLoader.LoadTask)subTask;
    	if (loadTask != null) {
    		loadTask.notifyFinish();
    	}
    }
    Logger.verbose(tag, "afterExecute actcount="+getActiveCount()+",taskcount="+getTaskCount()+",completeCount="+getCompletedTaskCount());
    long hadExcCount = this.getCompletedTaskCount();
    // leftCount counts tasks not yet recorded as completed. With 5 tasks and 4 completed it is 1,
    // which is treated as the pool going idle.
    long leftCount = getTaskCount() - hadExcCount;
    boolean flag = leftCount<=1;
    // onAllTasksCompleted runs only when a held lock is released here, so with no wake lock it is
    // never called.
    if (flag && wakeLock != null && wakeLock.isHeld()) {
      wakeLock.release();
      Logger.verbose(tag, "all tasks are completed, release wakelock.");
      onAllTasksCompleted();
    }
  }

  protected void onAllTasksCompleted() {
  }

@Override
protected void beforeExecute(Thread thread, Runnable runnable) {
	// The lock is taken only when not already held, so one acquire covers a run of back-to-back
	// tasks until afterExecute releases it.
	if (wakeLock != null && !wakeLock.isHeld()) {
		wakeLock.acquire();
		Logger.verbose(tag, "wakelock acquire.");
	}
	Runnable subTask = null;
	if (runnable instanceof WakeFutureTask) {
		subTask = ((WakeFutureTask)runnable).runnable;
	}
	if (subTask != null && subTask instanceof UrlLoader.LoadTask) {
		UrlLoader.LoadTask loadTask;
		loadTask = (UrlLoader.LoadTask)subTask;
		if (loadTask != null) {
			loadTask.notifyStart();
		}
	}
	super.beforeExecute(thread, runnable);
  }

  
  @Override
  public Future<?> submit(Runnable runnable) {
    if (runnable == null) {
      throw new NullPointerException();
    }
    // The wrapper keeps the Runnable reachable for beforeExecute and afterExecute, and the same
    // wrapper is returned as the Future.
    RunnableFuture<Void> runnableFuture = new WakeFutureTask<Void>(runnable, null);
    execute(runnableFuture);
    return runnableFuture;
  }

  @Override
  public <T> Future<T> submit(Runnable runnable, T  result) {
    if (runnable == null) {
      throw new NullPointerException();
    }
    RunnableFuture<T> runnableFuture = new WakeFutureTask<T>(runnable, result);
    execute(runnableFuture);
    return runnableFuture;
  }

  @Override
  public <T> Future<T> submit(Callable<T> callable) {
    if (callable == null) {
      throw new NullPointerException();
    }
    RunnableFuture<T> runnableFuture = new WakeFutureTask<T>(callable);
    execute(runnableFuture);
    return runnableFuture;
  }

  PowerManager.WakeLock wakeLock;
  String tag;

  /**
   * This FutureTask remembers what it was built from; the executor hooks read only runnable.
   */
  final static class WakeFutureTask<T> extends FutureTask<T> {

  	  Object param = null;
  	  Runnable runnable = null; 
  	  Callable<T> taskCallable = null; 
  	  
	public WakeFutureTask (Runnable runnable, Object proResult) {
		super(runnable, (T) proResult);
		this.runnable = runnable;
		this.param = proResult;
	}
	
	public WakeFutureTask (Callable<T> callable ) {
		super(callable);
		this.taskCallable = callable;
	}
	
    @Override
    public final void run() {
      // A cancelled task skips running and is only logged.
      if (!isCancelled()) {
        super.run();
      }
      else {
        Logger.verbose("WakeThreadPoolExecutor", (new StringBuilder("Task ")).append(getClass().getSimpleName()).append(" isCancelled!").toString());
      }
    }

    
}


}
