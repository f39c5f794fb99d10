package com.beltetec.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * A gallery image runs the action of the picture it shows.
 */
final class TopDataItemClickListener implements AdapterView.OnItemClickListener {
	final TopDataView owner;

	TopDataItemClickListener(TopDataView activity) {
		owner = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (owner.actions != null && owner.actions.length > 0) {
			owner.selectedIndex = position % owner.actions.length;
			owner.handleAction(owner.actions[owner.selectedIndex], owner.taskId);
		}
	}
}
