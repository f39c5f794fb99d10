/*
 * Loads the rank list and reports the outcome through MainThread. execute stores the client
 * callback and hands this object to the Executor. run asks BookRequestHelper for the rank list
 * with an inner callback, and each outcome is reposted through MainThread to the stored client
 * callback. The callback field is read when the posted Runnable runs, so a second execute before
 * the first result arrives redirects that result to the newer callback.
 */
package com.beltetec.reader.domain.rank.interactor;

import android.content.Context;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.rank.RankList;
import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.BookRequestHelper;

import javax.inject.Inject;

public class GetRankListInteractor implements Interactor, GetRankList {
    private final Executor executor;
    private final MainThread mainThread;
    private Callback callback;
    private Context context = null;

    @Inject
    GetRankListInteractor(Context activityContext, Executor executor, MainThread mainThread) {
        this.context = activityContext;
        this.executor = executor;
        this.mainThread = mainThread;
    }

    @Override
    public void execute(Callback callback) {
        // A null callback is rejected on the caller's thread, before any work is queued.
        if (callback == null) {
            throw new IllegalArgumentException("Callback can't be null, the client of this interactor needs to get the response in the callback");
        }
        this.callback = callback;
        executor.run(this);
    }

    @Override
    public void run() {
        // The anonymous callback only forwards each outcome, so results reach the client solely
        // through mainThread.post.
        BookRequestHelper.getRankList(context, new Callback() {
            @Override
            public void onRankListLoaded(RankList rankList) {
                notifyBooksLoaded(rankList);
            }

            @Override
            public void onConnectionError(VolleyError dataError) {
                notifyError(dataError);
            }
        });
    }

    private void notifyError(final VolleyError volleyError) {
        // volleyError is final so the posted Runnable can capture it.
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onConnectionError(volleyError);
            }
        });
    }

    private void notifyBooksLoaded(final RankList rankList) {
        // rankList is delivered unchanged, including null if the helper passes null.
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onRankListLoaded(rankList);
            }
        });
    }
}
