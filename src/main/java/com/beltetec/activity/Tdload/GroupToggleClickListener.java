/*
 * Click handler that toggles one group of an ExpandableListView. It reads the list's own expanded
 * state, flips it, stores the new state in group.expanded and swaps the arrow bitmap: "arrow_up"
 * once collapsed, "arrow_down" once expanded.
 */
package com.beltetec.activity.Tdload;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.ixsara.util.ResourceUtil;

final class GroupToggleClickListener
  implements View.OnClickListener
{
  final DownloadingListAdapter adapter;
  final ExpandableListView listView;
  final int groupPosition;
  final DownloadingListAdapter.Group group;
  final ImageView arrowView;

  GroupToggleClickListener(DownloadingListAdapter paramDownloadingListAdapter, ExpandableListView paramExpandableListView, int paramInt, DownloadingListAdapter.Group paramGroup, ImageView paramImageView)
  {
    this.adapter = paramDownloadingListAdapter;
    this.listView = paramExpandableListView;
    this.groupPosition = paramInt;
    this.group = paramGroup;
    this.arrowView = paramImageView;
  }

  @Override
  public final void onClick(View paramView)
  {
    // The branch is chosen from isGroupExpanded rather than group.expanded. The flag is then
    // overwritten in both branches, so it always ends up matching the list.
    if (listView.isGroupExpanded(groupPosition))
    {
      listView.collapseGroup(groupPosition);
      group.expanded = false;
      arrowView.setImageBitmap(ResourceUtil.getBitmap(adapter.activity, "arrow_up"));
    }
    else
    {
      listView.expandGroup(groupPosition);
      group.expanded = true;
      arrowView.setImageBitmap(ResourceUtil.getBitmap(adapter.activity, "arrow_down"));
    }
  }
}
