/*
 * Handles the verification-code reply: it stops the loading countdown, dismisses the dialog on
 * success and shows any non-empty message.
 */
package com.app.billing;

import android.text.TextUtils;

final class SendCodeResultHandler implements PayResultCallback {
    final SendCodeAction sendCodeAction;

    SendCodeResultHandler(SendCodeAction action) {
        this.sendCodeAction = action;
    }

    @Override
    public final void onResult(String msg, boolean z) {
        this.sendCodeAction.loadingDialog.stop();
        if (z) {
            this.sendCodeAction.dialog.dialog.dismiss();
        }
        // An empty or null message leaves the previous text in the result field.
        if (!TextUtils.isEmpty(msg)) {
            this.sendCodeAction.resultView.setText(msg);
        }
    }
}
