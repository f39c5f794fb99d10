/*
 * Click handler that forwards the clicked view, along with its adapter, to the static
 * DownloadingListAdapter.showDownloadingItemDialog.
 */
package com.beltetec.activity.Tdload;

import android.view.View;

final class RoundedPanel
  implements View.OnClickListener
{
  final DownloadingListAdapter adapter;

  RoundedPanel(DownloadingListAdapter paramDownloadingListAdapter)
  {
    this.adapter = paramDownloadingListAdapter;
  }

  @Override
  public final void onClick(View paramView)
  {
    DownloadingListAdapter.showDownloadingItemDialog(adapter, paramView);
  }
}
