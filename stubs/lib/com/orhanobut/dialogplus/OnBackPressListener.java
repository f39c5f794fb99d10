/*
 * Stand-in for the DialogPlus library, written from the app's calls: takes the Back key while the
 * dialog is showing, instead of the dialog's own cancel.
 */
package com.orhanobut.dialogplus;

public interface OnBackPressListener {

    void onBackPressed(DialogPlus dialog);
}
