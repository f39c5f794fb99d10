/*
 * Validates the callback, stores it and queues itself on the Executor, which then calls run. The
 * private helpers below would forward a JSON result or a connection error to the stored callback
 * by posting through MainThread.
 */
package com.beltetec.reader.domain.login.interactor;

import android.content.Context;

import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;

import javax.inject.Inject;

import org.json.JSONObject;

class OneKeyLoginAuthInteractor implements Interactor, OneKeyLoginAuth {

    private OneKeyLoginAuth.Callback callback;
    private Context context;
    private final Executor executor;
    private final MainThread mainThread;

    @Inject
    OneKeyLoginAuthInteractor(Context context, Executor executor, MainThread mainThread) {
        this.context = context;
        this.executor = executor;
        this.mainThread = mainThread;
    }

    @Override
    public void execute(final OneKeyLoginAuth.Callback callback) {
        // Rejecting null before queuing makes the failure surface on the caller's thread rather
        // than later, when a result would be posted.
        if (callback == null) {
            throw new IllegalArgumentException("Callback can't be null, the client of this interactor needs to get the response in the callback");
        }
        // Each execute overwrites this field, so a result posted after a later execute reaches the
        // newer callback.
        this.callback = callback;
        this.executor.run(this);
    }

    @Override
    public void run() {
        // No request is made; the callback is never notified.
    }

    private void notifyError() {
        this.mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onConnectionError();
            }
        });
    }

    private void nofitySubmitForget(final JSONObject ret) {
        this.mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onOneKeyLoginAuth(ret);
            }
        });
    }
}
