/*
 * Sends a sign-in add request for a given time and returns its outcome to the caller's Callback
 * through MainThread. execute checks and stores the callback and the time, then hands this object
 * to the Executor. run calls UserRequestHelper.signInAdd with an inner Callback. That callback
 * sends the JSON reply to notifyGetPerson and a VolleyError to notifyError, and each of those
 * posts the final call.
 */
package com.beltetec.reader.domain.user.interactor;

import android.content.Context;

import com.android.volley.VolleyError;
import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.UserRequestHelper;

import javax.inject.Inject;

import org.json.JSONObject;

class AddSignInInteractor implements Interactor, AddSignIn {

    private Context context;
    private final Executor executor;
    private final MainThread mainThread;
    private AddSignIn.Callback callback;

    private String date;

    @Inject
    AddSignInInteractor(Context activityContext, Executor executor, MainThread mainThread) {
        this.context = activityContext;
        this.executor = executor;
        this.mainThread = mainThread;
    }

    @Override
    public void execute(Callback callback, String signInTime) {
        if (callback == null) {
            throw new IllegalArgumentException("Callback can't be null, the client of this interactor needs to get the response in the callback");
        }

        // Both fields must be set before executor.run, because run reads date and the posted
        // Runnables read callback. A later execute overwrites both, so a result that is still
        // pending goes to the newest callback.
        this.callback = callback;
        this.date = signInTime;
        executor.run(this);
    }

    @Override public void run() {
        UserRequestHelper.signInAdd(new Callback() {
            @Override
            public void onAddSignInSucceed(JSONObject jsonObject) {
                notifyGetPerson(jsonObject);
            }

            @Override
            public void onConnectionError(VolleyError volleyError) {
                notifyError(volleyError);
            }
        }, context, date);
    }

    private void notifyError(final VolleyError volleyError) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onConnectionError(volleyError);
            }
        });
    }

    private void notifyGetPerson(final JSONObject jsonObject) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onAddSignInSucceed(jsonObject);
            }
        });
    }
}
