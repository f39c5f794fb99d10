/*
 * Loads the search page and hands the result back on the main thread. execute stores the callback
 * and passes this object to the Executor. run calls BookRequestHelper.searchPage and forwards
 * success or failure to notifiers. Each notifier posts a Runnable to MainThread that invokes the
 * stored callback.
 */
package com.beltetec.reader.domain.search.interactor;

import android.content.Context;

import com.beltetec.reader.domain.search.SearchPage;
import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.BookRequestHelper;

import javax.inject.Inject;

class GetSearchPageInteractor implements Interactor, GetSearchPage {

	/**
	 * Read only inside the posted runnables, so the callback from the latest execute gets the
	 * result.
	 */
	private Callback callback;
	private final Executor executor;
	private final MainThread mainThread;
	private Context context;

	@Inject
	GetSearchPageInteractor(Context activityContext, Executor executor,
			MainThread mainThread) {
		context = activityContext;
		this.executor = executor;
		this.mainThread = mainThread;
	}

	@Override
	public void execute(Callback callback) {
		// A null callback fails fast, before the field is overwritten or work is submitted.
		if (callback == null) {
            throw new IllegalArgumentException(
                    "Callback can't be null, the client of this interactor needs to get the response in the callback");
        }
        this.callback = callback;
        this.executor.run(this);
	}

	@Override
	public void run() {
		BookRequestHelper.searchPage(context, new GetSearchPage.Callback() {
					
					@Override
					public void onSearchPageLoaded(SearchPage searchPage) {
						nofitySearchPageLoaded(searchPage);
					}
					
					@Override
					public void onConnectionError() {
						// The error carries no cause, so clients cannot tell one failure from
						// another.
						notifyError();
						
					}
				});
	}
	
	private void notifyError() {
		this.mainThread.post(new Runnable() {
			
			@Override
			public void run() {
				callback.onConnectionError();
			}
		});
		
	}

	private void nofitySearchPageLoaded(final SearchPage searchPage) {
		this.mainThread.post(new Runnable() {
			
			@Override
			public void run() {
				callback.onSearchPageLoaded(searchPage);
			}
		});
		
	}

}
