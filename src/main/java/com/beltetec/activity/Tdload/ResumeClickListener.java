/*
 * Click handler that posts message code 259 to the adapter's handler, carrying the clicked view as
 * the message obj.
 */
package com.beltetec.activity.Tdload;

import android.view.View;

final class ResumeClickListener
  implements View.OnClickListener
{
  final DownloadingListAdapter adapter;

  ResumeClickListener(DownloadingListAdapter paramDownloadingListAdapter)
  {
    this.adapter = paramDownloadingListAdapter;
  }

  @Override
  public final void onClick(View paramView)
  {
    adapter.handler.obtainMessage(259, paramView).sendToTarget();
  }
}
