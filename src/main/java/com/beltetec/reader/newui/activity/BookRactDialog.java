package com.beltetec.reader.newui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Asks on leaving the reader whether to put the book on the shelf: ok() for yes, cancel() for no.
 * Backing out of the dialog also counts as no, so the reader still closes.
 */
public class BookRactDialog extends AlertDialog {

    public interface Callback {
        void ok();

        void cancel();
    }

    public BookRactDialog(Context context, final Callback callback) {
        super(context);
        setTitle("提示");
        setMessage("是否加入书架？");
        setButton(BUTTON_NEGATIVE, "否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.cancel();
            }
        });
        setButton(BUTTON_POSITIVE, "是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.ok();
            }
        });
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                callback.cancel();
            }
        });
    }
}
