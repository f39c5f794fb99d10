/*
 * Runs a nickname update and delivers the result to an UpdateNickname.Callback supplied by the
 * caller. execute checks the callback, stores it with the username and passes this object to the
 * executor. run calls UserRequestHelper.updateNickname with an inner callback that forwards
 * success to notifyUpdate and connection errors to notifyError. Each of those posts a call on the
 * stored callback through mainThread.
 */
package com.beltetec.reader.domain.user.interactor;

import android.content.Context;

import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.UserRequestHelper;

import javax.inject.Inject;

import org.json.JSONObject;

class UpdateNicknameInteractor implements Interactor, UpdateNickname{
    private final MainThread mainThread;
    private final Executor executor;
    private Context context;

    private Callback callback;
    private String username;

    @Inject
    UpdateNicknameInteractor(Context activityContext,Executor executor, MainThread mainThread) {
        this.context = activityContext;
        this.executor = executor;
        this.mainThread = mainThread;
    }

    @Override
    public void execute(UpdateNickname.Callback callback, String username ) {
        // A null callback throws before any field changes, so no request is started and earlier
        // state is kept.
        if(callback == null ){
            throw new IllegalArgumentException("Callback can't be null, the client of this interactor needs to get the response in the callback");
        }
        this.callback = callback;
        // run reads the username from this field, and the posted runnables read the callback
        // field, so another execute on this instance replaces both.
        this.username = username;
        executor.run(this);
    }

    @Override
    public void run() {
        UserRequestHelper.updateNickname(new Callback() {
            @Override
            public void onUpdateNicknameSucceed(JSONObject user) {
                notifyUpdate(user);
            }

            @Override
            public void onConnectionError() {
                notifyError();
            }
        }, username, context);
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
     * The parameter is final so the anonymous Runnable can capture the JSON object and pass it on
     * when the posted call runs.
     */
    private void notifyUpdate(final JSONObject user) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onUpdateNicknameSucceed(user);
            }
        });
    }
}
