/*
 * Stand-in for the DialogPlus library, written from the app's calls: receives clicks on the rows
 * of a list dialog. position counts the header row as 0 when there is a header.
 */
package com.orhanobut.dialogplus;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(DialogPlus dialog, Object item, View view, int position);
}
