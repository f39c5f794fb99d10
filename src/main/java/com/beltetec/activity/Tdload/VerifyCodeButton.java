/*
 * Click handler that takes the TopDataItem set as the clicked view's tag and asks the adapter to
 * install its mLocalFile; the tag must be a TopDataItem.
 */
package com.beltetec.activity.Tdload;

import android.view.View;

import com.beltetec.service.TopDataItem;

final class VerifyCodeButton
  implements View.OnClickListener
{
  final DownloadingListAdapter adapter;

  VerifyCodeButton(DownloadingListAdapter paramDownloadingListAdapter)
  {
    this.adapter = paramDownloadingListAdapter;
  }

  @Override
  public final void onClick(View paramView)
  {
    TopDataItem localTopDataItem = (TopDataItem)paramView.getTag();
    adapter.installApk(localTopDataItem.mLocalFile);
  }
}
