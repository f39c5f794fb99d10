/*
 * Fetches BaoYueInfo through UserRequestHelper.getBaoYueInfo and delivers it, or a connection
 * error, to the caller's Callback through MainThread.post. Control goes from execute to the
 * Executor, then to run and the helper. From there it reaches an inner Callback and then a notify
 * method that posts the final call.
 */
package com.beltetec.reader.domain.user.interactor;

import android.content.Context;

import com.beltetec.reader.domain.user.BaoYueInfo;
import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.UserRequestHelper;

import javax.inject.Inject;

class GetBaoYueInfoInteractor implements Interactor, GetBaoYueInfo {

    private Context context;
    private final Executor executor;
    private final MainThread mainThread;
    private Callback callback;

    @Inject
    GetBaoYueInfoInteractor(Context activityContext, Executor executor, MainThread mainThread) {
        this.context = activityContext;
        this.executor = executor;
        this.mainThread = mainThread;
    }

    @Override
    public void execute(Callback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("Callback can't be null, the client of this interactor needs to get the response in the callback");
        }

        // Kept in a field because delivery happens later, from Runnables posted by the notify
        // methods. execute must store it before executor.run.
        this.callback = callback;

        executor.run(this);
    }

    @Override public void run() {
        UserRequestHelper.getBaoYueInfo(new Callback() {
            @Override
            public void onBaoYueSucceed(BaoYueInfo baoyueInfo) {
                notifyGetPerson(baoyueInfo);
            }

            @Override
            public void onConnectionError() {
                notifyError();
            }
        }, context);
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
     * The parameter is final so the anonymous Runnable can capture it for the later
     * onBaoYueSucceed call.
     */
    private void notifyGetPerson(final BaoYueInfo baoyueInfo) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onBaoYueSucceed(baoyueInfo);
            }
        });
    }
}
