/*
 * Click handler that forwards the clicked view, along with its owning adapter, to the static
 * DownloadingListAdapter.showInstalledItemDialog.
 */
package com.beltetec.activity.Tdload;

import android.view.View;

final class ActionClickListener
  implements View.OnClickListener
{
  final DownloadingListAdapter adapter;

  ActionClickListener(DownloadingListAdapter paramDownloadingListAdapter)
  {
    this.adapter = paramDownloadingListAdapter;
  }

  @Override
  public final void onClick(View paramView)
  {
    DownloadingListAdapter.showInstalledItemDialog(adapter, paramView);
  }
}
