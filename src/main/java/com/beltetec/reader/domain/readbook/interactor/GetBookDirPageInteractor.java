/*
 * Loads a directory page for a caller-supplied BookDir and reports it through MainThread. execute
 * stores the callback, the BookDir and isRead, then passes this object to the Executor. run fixes
 * up the page number and hands everything to BookDirRequestHelper.prefectConDir. That call's
 * success or error is posted to MainThread as a call on the stored callback.
 */
package com.beltetec.reader.domain.readbook.interactor;

import android.content.Context;

import com.beltetec.reader.domain.readbook.BookDir;
import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.BookDirRequestHelper;

import javax.inject.Inject;

class GetBookDirPageInteractor implements Interactor, GetBookDir {

    private Context context;
    private final Executor executor;
    private final MainThread mainThread;
    private GetBookDir.Callback callback;
    /**
     * Holds a reference to the caller's own object, so the page change made in run is visible to
     * the caller.
     */
    private BookDir bookdir;
    private boolean isRead;

    @Inject
    GetBookDirPageInteractor(final Context activityContext, final Executor executor, final MainThread mainThread) {
        this.context = activityContext;
        this.executor = executor;
        this.mainThread = mainThread;
    }

    @Override
    public void execute(GetBookDir.Callback callback, BookDir bookdir, boolean isRead) {
        // Failing here keeps a null callback from surfacing later inside a posted Runnable;
        // bookdir is not checked, and a null one fails in run.
        if (callback == null) {
            throw new IllegalArgumentException("Callback can't be null, the client of this interactor needs to get the response in the callback");
        }
        this.callback = callback;
        this.bookdir = bookdir;
        this.isRead = isRead;
        executor.run(this);
    }

    @Override
    public void run() {
        // A current page of 0 is treated as unset and becomes 1. For example, a fresh BookDir with
        // curr_page 0 is sent as page 1, while any other value, negatives included, passes
        // through.
        if (bookdir.getCurr_page() == 0) {
            bookdir.setCurr_page(1);
        }
        BookDirRequestHelper.prefectConDir(context, new Callback() {
            @Override
            public void onBookDirLoaded(BookDir bookdir) {
                notifyBookDirPageLoaded(bookdir);
            }

            @Override
            public void onConnectionError() {
                notifyError();
            }
        }, bookdir, isRead);
    }

    private void notifyError() {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onConnectionError();
            }
        });
    }

    private void notifyBookDirPageLoaded(final BookDir bookdir) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onBookDirLoaded(bookdir);
            }
        });
    }
}
