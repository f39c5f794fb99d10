/*
 * Runs an auth-code request through the Executor and reports back through MainThread. execute
 * stores the callback and phone number in fields and hands itself to the Executor, which later
 * calls run. run passes the number and Context to LoginRequestHelper with an inner callback, and
 * that callback forwards each outcome to the stored callback through MainThread.post.
 */
package com.beltetec.reader.domain.login.interactor;

import android.content.Context;

import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.LoginRequestHelper;

import javax.inject.Inject;

import org.json.JSONObject;

class GetAuthCodeInteractor implements Interactor, GetAuthCode {

    private GetAuthCode.Callback callback;
    private Context context;
    private final Executor executor;
    private final MainThread mainThread;
    /**
     * Read later in run, so a second execute before run starts replaces the number and callback
     * used for the first request.
     */
    private String phoneNumber;

    @Inject
    GetAuthCodeInteractor(Context context, Executor executor, MainThread mainThread) {
        this.context = context;
        this.executor = executor;
        this.mainThread = mainThread;
    }

    @Override
    public void execute(final GetAuthCode.Callback callback, String phoneNumber) {
        if (callback == null) {
            throw new IllegalArgumentException("Callback can't be null, the client of this interactor needs to get the response in the callback");
        }
        this.callback = callback;
        this.phoneNumber = phoneNumber;
        this.executor.run(this);
    }

    @Override
    public void run() {
        LoginRequestHelper.obtainAuthCode(new GetAuthCode.Callback() {
            @Override
            public void onAuthCodeLode(JSONObject ret) {
                notifyAuthCodeGet(ret);
            }

            @Override
            public void onConnectionError() {
                notifyError();
            }
        }, phoneNumber, context);
    }

    private void notifyError() {
        // Posting sends the result through MainThread rather than on whichever thread
        // LoginRequestHelper calls back on.
        this.mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onConnectionError();
            }
        });
    }

    private void notifyAuthCodeGet(final JSONObject ret) {
        this.mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onAuthCodeLode(ret);
            }
        });
    }
}
