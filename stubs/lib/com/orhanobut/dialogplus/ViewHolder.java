/*
 * Stand-in for the DialogPlus library, written from the app's calls: a Holder over a view the
 * caller has already inflated.
 */
package com.orhanobut.dialogplus;

import android.view.View;

public class ViewHolder implements Holder {

    private final View view;

    public ViewHolder(View view) {
        this.view = view;
    }

    @Override
    public View getView() {
        return view;
    }
}
