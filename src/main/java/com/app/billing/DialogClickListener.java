package com.app.billing;

import android.view.View;

final class DialogClickListener implements View.OnClickListener {
	final DialogActivity activity;
	DialogClickListener(DialogActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		DialogActivity.showOperatorPopup(activity);
	}
}
