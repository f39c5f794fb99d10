package com.beltetec.reader.domain.select.interactor;

import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;

import javax.inject.Inject;

/**
 * Bound to GetBookListById by SelectPageModule; nothing requests it. No request helper loads a
 * single book by id, so run() reports the book as not found on the main thread.
 */
class GetBookListInteractor implements Interactor, GetBookListById {

    private GetBookListById.Callback callback;
    private final Executor executor;
    private final MainThread mainThread;

    @Inject
    GetBookListInteractor(Executor executor, MainThread mainThread) {
        this.executor = executor;
        this.mainThread = mainThread;
    }

    @Override
    public void execute(String bookId, GetBookListById.Callback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("Callback can't be null, the client of this interactor needs to get the response in the callback");
        }
        this.callback = callback;
        this.executor.run(this);
    }

    @Override
    public void run() {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onBookNotFound();
            }
        });
    }
}
