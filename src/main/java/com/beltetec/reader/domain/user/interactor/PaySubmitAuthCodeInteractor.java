/*
 * Submits a code with its SMS order id in the background and reports the result on the main
 * thread. execute saves the callback and both strings, then gives this object to the Executor. run
 * passes them with a relay callback to PayRequestHelper.paySubmitAuthCode, and the relay posts
 * success or connection error through MainThread to the saved callback. One instance handles one
 * request at a time, since a new execute overwrites the fields an earlier run still reads.
 */
package com.beltetec.reader.domain.user.interactor;

import android.content.Context;

import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.PayRequestHelper;

import javax.inject.Inject;

import org.json.JSONObject;

class PaySubmitAuthCodeInteractor implements Interactor, PaySubmitAuthCode {

    private final MainThread mainThread;
    private final Executor executor;
    private Callback callback;
    private Context context;
    private String vCode;
    private String smsOrderId;

    @Inject
    PaySubmitAuthCodeInteractor(Context activityContext, Executor executor, MainThread mainThread) {
        this.context = activityContext;
        this.executor = executor;
        this.mainThread = mainThread;
    }

    @Override
    public void execute(Callback callback, String vCode, String smsOrderId) {
        // vCode and smsOrderId are not checked, so null or empty strings reach the helper
        // unchanged.
        if (callback == null) {
            throw new IllegalArgumentException("Callback can't be null, the client of this interactor needs to get the response in the callback");
        }
        this.callback = callback;
        this.vCode = vCode;
        this.smsOrderId = smsOrderId;
        this.executor.run(this);
    }

    @Override
    public void run() {
        PayRequestHelper.paySubmitAuthCode(new Callback() {
            @Override
            public void onSubmitAuthCodeSucceed(JSONObject jsonObject) {
                notifySubmitAuthCode(jsonObject);
            }

            @Override
            public void onConnectionError() {
                notifyError();
            }
        }, this.context, vCode, smsOrderId);
    }

    private void notifyError() {
        this.mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onConnectionError();
            }
        });
    }

    /**
     * jsonObject is final so the anonymous Runnable can capture it.
     */
    private void notifySubmitAuthCode(final JSONObject jsonObject) {
        this.mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onSubmitAuthCodeSucceed(jsonObject);
            }
        });
    }
}
