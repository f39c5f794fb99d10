package com.beltetec.activity;

import android.view.View;

/**
 * Close button finishes the popup; the image runs its action.
 */
final class PupWindowClickListener implements View.OnClickListener {
	final PupWindowActivity owner;

	PupWindowClickListener(PupWindowActivity activity) {
		owner = activity;
	}

	@Override
	public final void onClick(View view) {
		if (view == owner.closeButton) {
			owner.finish();
		} else if (view == owner.imageView) {
			owner.handleAction(owner, owner.action);
		}
	}
}
