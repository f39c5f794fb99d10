/*
 * Click handler that posts message code 260 to the adapter's handler, carrying the clicked view as
 * the message obj.
 */
package com.beltetec.activity.Tdload;

import android.view.View;

final class PauseClickListener
  implements View.OnClickListener
{
  final DownloadingListAdapter adapter;

  PauseClickListener(DownloadingListAdapter paramDownloadingListAdapter)
  {
    this.adapter = paramDownloadingListAdapter;
  }

  @Override
  public final void onClick(View paramView)
  {
    adapter.handler.obtainMessage(260, paramView).sendToTarget();
  }
}
