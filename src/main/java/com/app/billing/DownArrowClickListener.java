/*
 * Opens the operator selection popup on the DialogActivity when the down-arrow view it is attached
 * to is clicked.
 */
package com.app.billing;

import android.view.View;

final class DownArrowClickListener implements View.OnClickListener {
	final DialogActivity dialog;

	DownArrowClickListener(DialogActivity dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        DialogActivity.showOperatorPopup(this.dialog);
    }
}
