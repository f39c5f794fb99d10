/*
 * Runs the BaoYue request through UserRequestHelper.baoYue and relays the JSON reply or a
 * connection error to the caller through MainThread. execute rejects a null callback, stores it
 * and hands this object to the Executor. run wires up an inner Callback whose two methods forward
 * to notifyGetPerson and notifyError.
 */
package com.beltetec.reader.domain.user.interactor;

import android.content.Context;

import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.UserRequestHelper;

import javax.inject.Inject;

import org.json.JSONObject;

class BaoYueInteractor implements Interactor, BaoYue {

    private Context context;
    private final Executor executor;
    private final MainThread mainThread;
    private Callback callback;

    @Inject
    BaoYueInteractor(Context activityContext, Executor executor, MainThread mainThread) {
        this.context = activityContext;
        this.executor = executor;
        this.mainThread = mainThread;
    }

    @Override
    public void execute(Callback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("Callback can't be null, the client of this interactor needs to get the response in the callback");
        }

        // Must be set before executor.run, as the posted Runnables read it. A later execute
        // replaces it for any result not yet delivered.
        this.callback = callback;

        executor.run(this);
    }

    @Override public void run() {
        UserRequestHelper.baoYue(new Callback() {
            @Override
            public void onBaoYueSucceed(JSONObject jsonObject) {
                notifyGetPerson(jsonObject);
            }

            @Override
            public void onConnectionError() {
                notifyError();
            }
        }, context);
    }

    /**
     * This Callback carries no error object, so the posted Runnable can only signal that the
     * request failed.
     */
    private void notifyError() {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onConnectionError();
            }
        });
    }

    /**
     * The reply is final so the anonymous Runnable can capture it and pass it on later to
     * onBaoYueSucceed.
     */
    private void notifyGetPerson(final JSONObject jsonObject) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onBaoYueSucceed(jsonObject);
            }
        });
    }
}
