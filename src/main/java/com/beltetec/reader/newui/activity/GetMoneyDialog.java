package com.beltetec.reader.newui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Says the coins are too few for the chapter and offers to top up: ok() for yes, cancel() for no.
 */
public class GetMoneyDialog extends AlertDialog {

    public interface Callback {
        void ok();

        void cancel();
    }

    public GetMoneyDialog(Context context, final Callback callback) {
        super(context);
        setTitle("提示");
        setMessage("阅读币余额不足，是否充值？");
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
    }
}
