/*
 * Stand-in for the DialogPlus library's DialogUtils, written from the app's calls: one-call
 * helpers that build and show a DialogPlus over a Holder's view, with every click inside it sent to
 * the given OnClickListener.
 */
package com.orhanobut.dialogplus;

import android.content.Context;
import android.view.View;

public class DialogUtils {

    /**
     * Shows header above the holder's view. Back and a touch outside cancel the dialog.
     */
    public static void showDelDialog(Context context, Holder holder, OnClickListener listener,
                                     DialogPlus.Gravity gravity, View header) {
        new DialogPlus.Builder(context).setHeader(header).setContentHolder(holder)
                .setOnClickListener(listener).setGravity(gravity).setCancelable(true)
                .create().show();
    }

    /**
     * Shows the holder's view with no header. Back goes to backPressListener only, and a touch
     * outside does nothing.
     */
    public static void showDelBackDialog(Context context, Holder holder, OnClickListener listener,
                                         DialogPlus.Gravity gravity,
                                         OnBackPressListener backPressListener) {
        new DialogPlus.Builder(context).setContentHolder(holder).setOnClickListener(listener)
                .setGravity(gravity).setCancelable(false)
                .setOnBackPressListener(backPressListener).create().show();
    }
}
