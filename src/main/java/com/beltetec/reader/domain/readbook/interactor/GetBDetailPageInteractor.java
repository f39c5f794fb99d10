/*
 * Loads book detail and reports back through MainThread. execute stores the callback, book id and
 * chapter id in fields and hands this object to the Executor. run later reads those fields and
 * calls BookDirRequestHelper.getBookDetialIn. It turns that call's success or error into a
 * Runnable posted to MainThread, which invokes the stored callback.
 */
package com.beltetec.reader.domain.readbook.interactor;

import android.content.Context;

import com.beltetec.reader.domain.readbook.Bdetial;
import com.beltetec.reader.domain.readbook.BdetialPage;
import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.BookDirRequestHelper;

import javax.inject.Inject;

class GetBDetailPageInteractor implements Interactor, GetBDetail {

    private Context context;
    private final Executor executor;
    private final MainThread mainThread;
    private GetBDetail.Callback callback;
    private BdetialPage bdetial;
    /**
     * Written by execute and read by run, so a second execute before run starts replaces the
     * values the first request uses; the callback field behaves the same way.
     */
    int bookids;
    int chapter_ids;

    @Inject
    GetBDetailPageInteractor(Context activityContext, Executor executor, MainThread mainThread) {
        this.context = activityContext;
        this.executor = executor;
        this.mainThread = mainThread;
    }

    @Override
    public void execute(GetBDetail.Callback callback, int bookid, int chapter_id) {
        // Failing here keeps a null callback from surfacing later inside a posted Runnable.
        if (callback == null) {
            throw new IllegalArgumentException("Callback can't be null, the client of this interactor needs to get the response in the callback");
        }
        this.callback = callback;
        this.bookids = bookid;
        this.chapter_ids = chapter_id;
        executor.run(this);
    }

    @Override
    public void run() {
        try {
            // The inner callback only forwards to the notify methods, so the stored callback is
            // reached only through a MainThread post.
            BookDirRequestHelper.getBookDetialIn(context, new GetBDetail.Callback() {
                @Override
                public void onBookDetialLoaded(Bdetial detial) {
                    nofityBookDetailPageLoaded(detial);
                }

                @Override
                public void onConnectionError() {
                    notifyError();
                }
            }, bookids, chapter_ids);
        } catch (Exception e) {
            // If the helper throws, the stack trace is printed and neither callback method is
            // called.
            e.printStackTrace();
        }
    }

    private void notifyError() {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onConnectionError();
            }
        });
    }

    private void nofityBookDetailPageLoaded(final Bdetial detial) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onBookDetialLoaded(detial);
            }
        });
    }
}
