/*
 * Requests a book's complete directory and returns it through MainThread. execute saves the
 * callback and the four request values in fields and passes this object to the Executor. run
 * forwards them to BookDirRequestHelper.requestAllDirs. It converts that call's outcome into a
 * Runnable posted to MainThread, which calls the stored GetBooAllkDir callback.
 */
package com.beltetec.reader.domain.readbook.interactor;

import android.content.Context;

import com.beltetec.reader.domain.readbook.BookDir;
import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.BookDirRequestHelper;

import javax.inject.Inject;

class GetBookAllDirInteractor implements Interactor, GetBooAllkDir {

    private Context context;
    private final Executor executor;
    private final MainThread mainThread;
    private GetBooAllkDir.Callback callback;
    /**
     * These request parameters are copied from execute for run, and they always hold the values of
     * the latest execute call.
     */
    private String bookid;
    private String pid;
    private long pcount;
    private int price;

    @Inject
    GetBookAllDirInteractor(final Context activityContext, final Executor executor, final MainThread mainThread) {
        this.context = activityContext;
        this.executor = executor;
        this.mainThread = mainThread;
    }

    @Override
    public void execute(GetBooAllkDir.Callback callback, String bookid, String pid, long pcount, int price) {
        // Failing here keeps a null callback from surfacing later inside a posted Runnable.
        if (callback == null) {
            throw new IllegalArgumentException("Callback can't be null, the client of this interactor needs to get the response in the callback");
        }
        this.callback = callback;
        this.bookid = bookid;
        this.pid = pid;
        this.pcount = pcount;
        this.price = price;
        executor.run(this);
    }

    @Override
    public void run() {
        // requestAllDirs takes a GetBookDir.Callback rather than a GetBooAllkDir one. This
        // anonymous instance bridges the two interfaces, which share method names and the BookDir
        // payload.
        BookDirRequestHelper.requestAllDirs(context, new GetBookDir.Callback() {
                    @Override
                    public void onBookDirLoaded(BookDir bookdir) {
                        notifyBookDirLoaded(bookdir);
                    }

                    @Override
                    public void onConnectionError() {
                        notifyError();
                    }
                }, bookid, pid, pcount, price
        );
    }

    private void notifyError() {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onConnectionError();
            }
        });
    }

    private void notifyBookDirLoaded(final BookDir bookdir) {
        // bookdir is final so the posted Runnable can capture it.
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onBookDirLoaded(bookdir);
            }
        });
    }
}
