/*
 * Stand-in for the DialogPlus library, written from the app's calls: receives clicks on the views
 * of a dialog's header and body.
 */
package com.orhanobut.dialogplus;

import android.view.View;

public interface OnClickListener {

    void onClick(DialogPlus dialog, View view);
}
