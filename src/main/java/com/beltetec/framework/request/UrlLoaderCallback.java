/*
 * Runs the steps of one UrlLoader.LoadTask as task messages arrive, mapping each message code to a
 * step on the owning task. Any path that stops a step early, whether the thread was interrupted or
 * the step threw, calls TaskManager.getInstance().finishTask() rather than running the step.
 */
package com.beltetec.framework.request;

import android.util.Log;

import com.beltetec.framework.core.DataListener;
import com.beltetec.framework.core.TaskManager;
import com.beltetec.framework.core.TaskMessage;
import com.beltetec.framework.util.Logger;

/**
 * LoaderTask回调，重定义消息处理
 *
 */
final class UrlLoaderCallback extends DataListener {
  /**
   * This is the task whose steps this callback drives; it is set once in the constructor.
   */
  final UrlLoader.LoadTask owner;

  UrlLoaderCallback(UrlLoader.LoadTask task) {
    super();
    this.owner = task;
  }

  @Override
  public final void handleMessage(TaskMessage taskMessage) {
    // Codes 1 to 3 dispatch to startLoad, downloadFromNet and parseResponse. Code 4 only
    // finishes the task, and other codes go to DataListener.
    switch (taskMessage.what) {
      case 1:
        // An interrupted thread skips the step and finishes the task instead.
        if (Thread.currentThread().isInterrupted()) {
          TaskManager.getInstance().finishTask();
        } else {
          try {
            owner.startLoad(taskMessage);
          } catch (Exception e) {
            Logger.warn("UrlLoader", (new StringBuilder("Caught unexcepted exception,callstack="))
            		.append(Log.getStackTraceString(e)).toString());
            TaskManager.getInstance().finishTask();
          }
        }
        break;
        
      // Same interrupt check and exception handling as code 1, applied to the download step.
      case 2:
        if (Thread.currentThread().isInterrupted()) {
          TaskManager.getInstance().finishTask();
        } else {
          try {
            owner.downloadFromNet();
          } catch (Exception e) {
            Logger.warn("UrlLoader", (new StringBuilder("Caught unexcepted exception,callstack="))
                .append(Log.getStackTraceString(e)).toString());
            TaskManager.getInstance().finishTask();
          }
        }
        break;
        
      // Same interrupt check and exception handling as code 1, applied to the parse step.
      case 3:
        if (Thread.currentThread().isInterrupted()) {
          TaskManager.getInstance().finishTask();
        } else {
          try {
            owner.parseResponse(taskMessage);
          } catch (Exception e) {
            Logger.warn("UrlLoader", (new StringBuilder("Caught unexcepted exception,callstack="))
                .append(Log.getStackTraceString(e)).toString());
            TaskManager.getInstance().finishTask();
          }
        }
        break;
        
      // Code 4 finishes the task without checking for interruption.
      case 4:
        TaskManager.getInstance().finishTask();
        break;
        
      default:
        super.handleMessage(taskMessage);
        break;
    }
  }
}
