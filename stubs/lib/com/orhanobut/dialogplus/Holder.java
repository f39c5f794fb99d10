/*
 * Stand-in for the DialogPlus library, written from the app's calls: a Holder carries the body
 * view that a DialogPlus shows under its header.
 */
package com.orhanobut.dialogplus;

import android.view.View;

public interface Holder {

    View getView();
}
