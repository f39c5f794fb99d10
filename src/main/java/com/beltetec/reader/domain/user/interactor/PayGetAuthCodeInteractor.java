/*
 * Passes a PaySmsRequest to PayRequestHelper.payGetAuthCode without blocking the caller and
 * reports the outcome on the main thread. execute stores the callback and request, then hands this
 * object to the Executor. run calls the helper with a relay callback, and each result is re-posted
 * through MainThread to the stored client callback. The fields hold only the latest call, so a
 * second execute before the first finishes changes which callback and request the earlier run
 * uses.
 */
package com.beltetec.reader.domain.user.interactor;

import android.content.Context;

import com.beltetec.reader.domain.user.PaySmsRequest;
import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.PayRequestHelper;

import javax.inject.Inject;

import org.json.JSONObject;

class PayGetAuthCodeInteractor implements Interactor, PayGetAuthCode {

    private final MainThread mainThread;
    private final Executor executor;
    private Callback callback;
    private Context context;
    private PaySmsRequest mPaySmsRequest;

    @Inject
    PayGetAuthCodeInteractor(Context activityContext, Executor executor, MainThread mainThread) {
        this.context = activityContext;
        this.executor = executor;
        this.mainThread = mainThread;
    }

    @Override
    public void execute(Callback callback, PaySmsRequest paySmsRequest) {
        // Checked here, on the caller's thread, since results reach the client only through it.
        // The request itself goes through unchecked, null included.
        if (callback == null) {
            throw new IllegalArgumentException("Callback can't be null, the client of this interactor needs to get the response in the callback");
        }
        this.callback = callback;
        mPaySmsRequest = paySmsRequest;
        this.executor.run(this);
    }

    @Override
    public void run() {
        // The relay keeps the helper's thread away from the client callback.
        PayRequestHelper.payGetAuthCode(new Callback() {
            @Override
            public void onGetAuthCodeSucceed(JSONObject jsonObject) {
                notifyGetAuthCode(jsonObject);
            }

            @Override
            public void onConnectionError() {
                notifyError();
            }
        }, this.context, mPaySmsRequest);
    }

    private void notifyError() {
        this.mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onConnectionError();
            }
        });
    }

    private void notifyGetAuthCode(final JSONObject jsonObject) {
        this.mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onGetAuthCodeSucceed(jsonObject);
            }
        });
    }
}
