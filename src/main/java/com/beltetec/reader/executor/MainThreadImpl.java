package com.beltetec.reader.executor;

import android.os.Handler;
import android.os.Looper;

import javax.inject.Inject;

/**
 * {@link MainThread} that posts to a Handler on the main Looper.
 */
public class MainThreadImpl implements MainThread {

    private final Handler handler;

    @Inject
    public MainThreadImpl() {
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}
