/*
 * Shows a modal loading dialog with a frame animation over the reader activity. A single shared
 * instance holds at most one InnerDialog at a time. showDialog builds each new InnerDialog on the
 * activity ReaderEngine currently holds, so ReaderEngine must have an activity set first.
 * cancelDialog dismisses the dialog.
 */
package com.selvobex.reader.core.client;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.beltetec.reader.zy.bb.R;

public class ProgressDialog {
    private static ProgressDialog INSTANCE = null;
    InnerDialog dialog;


    public static final ProgressDialog getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ProgressDialog();
        }
        return INSTANCE;
    }

    public void destroy() {
        // Drops only the shared reference; a dialog that is still showing is not dismissed here.
        INSTANCE = null;
    }

    public void showDialog() {
        // Each call replaces any dialog still showing with a new one.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        dialog = new InnerDialog(ReaderEngine.getInstance().getActivity());
        dialog.show();
    }

    public void cancelDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

    private class InnerDialog extends Dialog {
        public InnerDialog(Context context) {
            super(context, R.style.my_dialog);
            // The dialog is not cancelable, so back presses and outside taps do not close it.
            setCancelable(false);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.view_loading_reader);
            ImageView iv = (ImageView) findViewById(R.id.iv_cat);
            iv.setBackgroundResource(R.drawable.refreshing_anim);
            // The background must be set first so that getBackground returns the animation and the
            // cast succeeds.
            final AnimationDrawable current = (AnimationDrawable) iv.getBackground();
            current.start();
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            // A key press during loading finishes the whole reader activity, not just the dialog.
            ReaderEngine.getInstance().getActivity().finish();
            return super.onKeyDown(keyCode, event);
        }
    }
}
