package com.beltetec.reader.domain.bookrack.interactor;

import android.content.Context;

import com.beltetec.reader.domain.bookrack.BookRack;
import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.BookRequestHelper;

import javax.inject.Inject;

/**
 * 添加书籍到我的书架Interactor
 */
class AddBookInteractor implements Interactor, AddBook {

    public static final int WAIT_TIME = 1500;
    private static final int PERCENTAGE_OF_FAILS = 50;

    /**
     * Set by execute on a per-request instance and read later on the executor and main threads, so
     * each result goes to the callback of its own request.
     */
    private AddBook.Callback callback;
    private Context context;
    private final Executor executor;
    private final MainThread mainThread;
    private String bookid;

    @Inject
    AddBookInteractor(Context activityContext, Executor executor, MainThread mainThread) {
        this.context = activityContext;
        this.executor = executor;
        this.mainThread = mainThread;
    }

    /**
     * Stores the request in a new instance, then hands that object to the executor, which calls run. The null check
     * makes a missing callback fail here in the caller, not later inside a posted Runnable.
     */
    @Override
    public void execute(Callback callback, String bookid) {
        if (callback == null) {
            throw new IllegalArgumentException("Callback can't be null, the client of this interactor needs to get the response in the callback");
        }
        AddBookInteractor request = new AddBookInteractor(context, executor, mainThread);
        request.callback = callback;
        request.bookid=bookid;
        this.executor.run(request);
    }

    @Override
    public void run() {
        // Reuses the client callback type as an internal listener, so every outcome is re-posted
        // through mainThread instead of reaching the client on the thread BookRequestHelper calls
        // back on.
        BookRequestHelper.addBookRack(context, new AddBook.Callback() {
            @Override
            public void onAddedBoook(BookRack bookRack) {
                nofityAddBookCallback(bookRack);
            }

            @Override
            public void onConnectionError() {
                notifyError();
            }
        },bookid);
    }

    private void notifyError() {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onConnectionError();
            }
        });
    }

    private void nofityAddBookCallback(final BookRack bookRack) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onAddedBoook(bookRack);
            }
        });
    }
}
