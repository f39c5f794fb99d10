package com.selvobex.reader.core.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.selvobex.reader.core.BootStrap;

/**
 * Short toast. It is also reached from the chapter download thread, so off the main thread the
 * toast is posted to the main looper.
 */
public final class Tip {

    private Tip() {
    }

    public static void show(final String msg) {
        if (BootStrap.context == null) {
            return;
        }
        final Context context = BootStrap.context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
