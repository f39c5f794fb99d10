package com.beltetec.reader.domain.bookrack.interactor;

import android.content.Context;

import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.BookRequestHelper;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * 从我的书架删除书籍Interactor
 */
class DeleteBookInteractor implements Interactor, DeleteBook {

    public static final int WAIT_TIME = 1500;
    private static final int PERCENTAGE_OF_FAILS = 50;

    /**
     * Set by execute on a per-request instance and read later on the executor and main threads, so
     * each result goes to the callback of its own request.
     */
    private DeleteBook.Callback callback;
    private Context context;
    private final Executor executor;
    private final MainThread mainThread;
    private String bookids;

    @Inject
    DeleteBookInteractor(Context activityContext, Executor executor, MainThread mainThread) {
        this.context = activityContext;
        this.executor = executor;
        this.mainThread = mainThread;
    }

    /**
     * Stores the request in a new instance, then hands that object to the executor, which calls run. A null callback
     * is rejected here in the caller, not later inside a posted Runnable.
     */
    @Override
    public void execute(Callback callback, String bookids) {
        if (callback == null) {
            throw new IllegalArgumentException("Callback can't be null, the client of this interactor needs to get the response in the callback");
        }
        DeleteBookInteractor request = new DeleteBookInteractor(context, executor, mainThread);
        request.callback = callback;
        request.bookids=bookids;
        this.executor.run(request);
    }

    @Override
    public void run() {
        // The internal listener re-posts each outcome through mainThread, so the client never
        // receives it on the thread BookRequestHelper calls back on.
        BookRequestHelper.deleteBookRack(context, new DeleteBook.Callback() {
            @Override
            public void onDeletedBook(JSONObject jsonObject) {
                nofityDeleteBookCallback(jsonObject);
            }

            @Override
            public void onConnectionError() {
                notifyError();
            }
        },bookids);
    }

    private void notifyError() {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onConnectionError();
            }
        });
    }

    private void nofityDeleteBookCallback(final JSONObject jsonObject) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onDeletedBook(jsonObject);
            }
        });
    }
}
