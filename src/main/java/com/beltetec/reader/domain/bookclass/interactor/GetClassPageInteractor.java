/*
 * Loads the list of book categories off the main thread and delivers it on the main thread.
 * execute rejects a null callback, stores it and queues this same instance on the Executor. run
 * calls BookRequestHelper.classPage with an inner callback that forwards the page or the
 * VolleyError to nofityClassPageLoaded or notifyError. Those methods post the call to the stored
 * callback through MainThread.
 */
package com.beltetec.reader.domain.bookclass.interactor;

import android.content.Context;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.bookclass.ClassPage;
import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.BookRequestHelper;

import javax.inject.Inject;

class GetClassPageInteractor implements Interactor, GetClassPage {

    private Callback callback;

    private Context mContext;

    private final Executor executor;
    private final MainThread mainThread;

    @Inject
    GetClassPageInteractor(Context activityContext,Executor executor, MainThread mainThread) {
        this.mContext = activityContext;
        this.executor = executor;
        this.mainThread = mainThread;
    }



    @Override
    public void execute(Callback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("Callback can't be null, the client of this interactor needs to " +
                    "get the response in the callback");
        }
        // No copy is made, so the callback lives on this instance and is read only when a posted
        // Runnable runs; the one set by the most recent execute call is the one invoked.
        this.callback = callback;
        this.executor.run(this);
    }

    @Override
    public void run() {
        BookRequestHelper.classPage(mContext, new Callback(){

            @Override
            public void onClassPageLoaded(ClassPage classPage) {
                GetClassPageInteractor.this.nofityClassPageLoaded(classPage);
            }

            @Override
            public void onConnectionError(VolleyError dataError) {
                GetClassPageInteractor.this.notifyError(dataError);
            }
        });
    }


    private void notifyError(final VolleyError dataError) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onConnectionError(dataError);
            }
        });
    }


    private void nofityClassPageLoaded(final ClassPage classPage) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onClassPageLoaded(classPage);
            }
        });
    }
}
