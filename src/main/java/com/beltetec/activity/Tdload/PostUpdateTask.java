/*
 * Runnable that sends message code 258 to the adapter's handler, with the captured view as obj and
 * a flag in arg1.
 */
package com.beltetec.activity.Tdload;

import android.app.AlertDialog;
import android.os.Message;
import android.view.View;

final class PostUpdateTask
  implements Runnable
{
  final DownloadingListAdapter adapter;
  final View view;
  final boolean cancelled = false;
  AlertDialog dialog = null;

  PostUpdateTask(DownloadingListAdapter paramDownloadingListAdapter, View paramView)
  {
    this.adapter = paramDownloadingListAdapter;
    this.view = paramView;
  }

  @Override
  public final void run()
  {
    Message localMessage = adapter.handler.obtainMessage(258, view);
    // cancelled is a final false, so arg1 is 0 exactly when adapter.dirty is set and 1 otherwise.
    boolean bool = (cancelled) || (adapter.dirty);
    localMessage.arg1 = bool ? 0 : 1;
    localMessage.sendToTarget();
  }
}
