/*
 * Loads the user's rack list and returns the outcome through MainThread. execute stores the
 * callback and hands this same object to the Executor. run then asks
 * BookRequestHelper.bookRackList for the page, and the inner callback posts each outcome through
 * mainThread so the client's callback is invoked there. The client's callback sits in a field of
 * this instance, so results reach whichever callback the most recent execute stored.
 */
package com.beltetec.reader.domain.bookrack.interactor;

import android.content.Context;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.bookrack.BookRackPage;
import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.BookRequestHelper;

import javax.inject.Inject;

/**
 * 获取我的书架列表Interactor
 */
class GetRackBooksInteractor implements Interactor, GetRackBooks {

    public static final int WAIT_TIME = 1500;
    private static final int PERCENTAGE_OF_FAILS = 50;

    /**
     * Set by execute and read by the posted Runnables, this is one field shared by every request
     * made on this instance.
     */
    private GetRackBooks.Callback callback;
    private Context context;
    private final Executor executor;
    private final MainThread mainThread;

    @Inject
    GetRackBooksInteractor(Context activityContext, Executor executor, MainThread mainThread) {
        this.context = activityContext;
        this.executor = executor;
        this.mainThread = mainThread;
    }

    @Override
    public void execute(Callback callback) {
        // A null callback is rejected at the call site, before anything is queued, so the failure
        // does not surface later inside a posted Runnable.
        if (callback == null) {
            throw new IllegalArgumentException("Callback can't be null, the client of this interactor needs to get the response in the callback");
        }
        // This must be assigned before executor.run, because the outcome of run reads this field.
        this.callback = callback;
        this.executor.run(this);
    }

    @Override
    public void run() {
        // The inner callback only forwards each outcome, so the client's callback is never called
        // directly from inside bookRackList.
        BookRequestHelper.bookRackList(context, new GetRackBooks.Callback() {
            @Override
            public void onBooksLoaded(BookRackPage books) {
                nofityBooksLoaded(books);
            }

            @Override
            public void onConnectionError(VolleyError dataError) {
                notifyError(dataError);
            }
        });
    }

    /**
     * dataError is final so the Runnable can capture it, and the client receives the same
     * VolleyError object.
     */
    private void notifyError(final VolleyError dataError) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onConnectionError(dataError);
            }
        });
    }

    /**
     * books is final so the Runnable can capture it and deliver the BookRackPage unchanged.
     */
    private void nofityBooksLoaded(final BookRackPage books) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onBooksLoaded(books);
            }
        });
    }
}
