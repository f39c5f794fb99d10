/*
 * Finishes the hosting DialogActivity whenever the dialog this listener is attached to is
 * dismissed, so the activity does not stay open without it.
 */
package com.app.billing;

import android.content.DialogInterface;

final class DismissFinishListener implements DialogInterface.OnDismissListener {
    final DialogActivity dialog;

    DismissFinishListener(DialogActivity dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.dialog.finish();
    }
}
