package com.beltetec.activity;

import android.view.View;

/**
 * "Skip" closes the splash; the image runs its action and reports the click.
 */
final class SlashWebClickListener implements View.OnClickListener {
	final SlashWebActivity owner;

	SlashWebClickListener(SlashWebActivity activity) {
		owner = activity;
	}

	@Override
	public final void onClick(View view) {
		if (view == owner.skipView) {
			owner.active = false;
			owner.finish();
		} else if (view == owner.imageView) {
			owner.active = false;
			owner.handleAction(owner, owner.action);
			owner.reportClickAndFinish();
		}
	}
}
