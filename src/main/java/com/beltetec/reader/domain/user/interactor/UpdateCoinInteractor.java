/*
 * Sends a chapter purchase request and reports the result to a callback supplied by the caller.
 * execute checks the callback and stores it with the request arguments in fields, then passes this
 * object to the executor. run calls BookDirRequestHelper.buyCharpter with an inner callback whose
 * two methods forward to notifyUpdate or notifyError. Each of those posts the stored callback's
 * method through mainThread.
 */
package com.beltetec.reader.domain.user.interactor;

import android.content.Context;

import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.BookDirRequestHelper;

import javax.inject.Inject;

import org.json.JSONObject;

class UpdateCoinInteractor implements Interactor,UpdateCoin{
    private final MainThread mainThread;
    private final Executor executor;
    private Context context;

    private Callback callback;
    private String bookid;
    private String charperids;
    private String funid;

    @Inject
    UpdateCoinInteractor(Context activityContext,Executor executor, MainThread mainThread) {
        this.context = activityContext;
        this.executor = executor;
        this.mainThread = mainThread;
    }

    @Override
    public void execute( Callback callback, String bookid, String charperids, String funid) {
        // The check runs before any field is written, so a rejected call leaves the previous
        // callback and arguments in place.
        if(callback == null){
            throw new IllegalArgumentException("Callback can't be null, the client of this interactor needs to get the response in the callback");
        }
        this.callback = callback;
        // run and the posted runnables read these fields, not the method arguments, so a later
        // execute on the same instance replaces what they use.
        this.bookid = bookid;
        this.charperids = charperids;
        this.funid = funid;
        executor.run(this);
    }

    @Override
    public void run() {
        // The helper takes its arguments in a different order from execute: chapter ids, funid,
        // book id, then context.
        BookDirRequestHelper.buyCharpter(new Callback(){
            @Override
            public void onUpdateCoinSucceed(JSONObject ret) {
                notifyUpdate(ret);
            }

            @Override
            public void onConnectionError() {
                notifyError();
            }
        }, charperids, funid, bookid, context);
    }

    private void notifyError() {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onConnectionError();
            }
        });
    }

    private void notifyUpdate(final JSONObject ret) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onUpdateCoinSucceed(ret);
            }
        });
    }
}
