/*
 * Runs a sex update and hands the outcome to an UpdateSex.Callback supplied by the caller. execute
 * validates the callback, keeps it and the sex value in fields, and gives this object to the
 * executor. run calls UserRequestHelper.updateSex with an inner callback, and its two methods go
 * through notifyUpdate or notifyError. Those post the matching method of the stored callback via
 * mainThread.
 */
package com.beltetec.reader.domain.user.interactor;

import android.content.Context;

import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.UserRequestHelper;

import javax.inject.Inject;

import org.json.JSONObject;

class UpdateSexInteractor implements Interactor, UpdateSex{
    private final MainThread mainThread;
    private final Executor executor;
    private Context context;

    private Callback callback;
    private String sex;

    @Inject
    UpdateSexInteractor(Context activityContext,Executor executor, MainThread mainThread) {
        this.context = activityContext;
        this.executor = executor;
        this.mainThread = mainThread;
    }

    @Override
    public void execute(UpdateSex.Callback callback, String sex) {
        // Throwing here happens before any assignment, so the fields from an earlier call stay as
        // they were.
        if(callback == null){
            throw new IllegalArgumentException("Callback can't be null, the client of this interactor needs to get the response in the callback");
        }
        this.callback = callback;
        // The request and the later notifications take their values from these fields, so they
        // reflect the most recent execute on this instance.
        this.sex = sex;
        executor.run(this);
    }

    @Override
    public void run() {
        UserRequestHelper.updateSex(new Callback() {
            @Override
            public void onUpdateSexSucceed(JSONObject user) {
                notifyUpdate(user);
            }

            @Override
            public void onConnectionError() {
                notifyError();
            }
        }, sex, context);
    }

    private void notifyError() {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onConnectionError();
            }
        });
    }

    /**
     * The parameter is final so that the posted Runnable can capture it.
     */
    private void notifyUpdate(final JSONObject user) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onUpdateSexSucceed(user);
            }
        });
    }
}
