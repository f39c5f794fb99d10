/*
 * Loads the featured page off the caller's thread and answers on the main thread. execute stores
 * the client callback and hands this object to the Executor, whose call to run starts
 * BookRequestHelper.prefectSelect; each result from that request is reposted through MainThread
 * before the stored callback sees it.
 */
package com.beltetec.reader.domain.select.interactor;

import android.content.Context;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.select.SelectPage;
import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.BookRequestHelper;

import javax.inject.Inject;

/**
 * 推荐精选页面业务
 */
class GetSelectPageInteractor implements Interactor, GetSelectPage {

    /**
     * Shared between execute and the posted runnables; a second execute before the first result
     * arrives replaces it, so both results reach the newer callback.
     */
    private GetSelectPage.Callback callback;
    private final Executor executor;
    private final MainThread mainThread;
    private Context context;
    @Inject
    GetSelectPageInteractor(Context activityContext,Executor executor, MainThread mainThread) {
    	this.context = activityContext;
        this.executor = executor;
        this.mainThread = mainThread;
    }

    public void execute(GetSelectPage.Callback callback) {
        // Rejected here because the result runnables call it without a null check.
        if (callback == null) {
            throw new IllegalArgumentException("Callback can't be null, the client of this interactor needs to get the response in the callback");
        }

        this.callback = callback;

        this.executor.run(this);
    }

    @Override
    public void run() {
    	BookRequestHelper.prefectSelect(context, new GetSelectPage.Callback() {
			
			@Override
			public void onSelectPageLoaded(SelectPage selectPage) {
				nofitySelectPageLoaded(selectPage);
			}
			
			@Override
			public void onConnectionError(VolleyError dataError) {
				notifyError(dataError);
				
			}
		}); 
    }

    private void notifyError(final VolleyError dataError) {
        // Posting moves delivery onto the main thread whatever thread the request helper answers
        // on.
        this.mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onConnectionError(dataError);
            }
        });
    }

    private void nofitySelectPageLoaded(final SelectPage selectPage) {
        this.mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onSelectPageLoaded(selectPage);
            }
        });
    }
}
