/*
 * Loads the recommend page and delivers the outcome to the caller on the main thread. execute
 * checks and stores the callback, then hands this object to the Executor. run asks
 * BookRequestHelper.getRecommendPage for the page and routes its success or Volley error to a
 * private notifier. Each notifier posts a Runnable to MainThread that calls the stored callback.
 */
package com.beltetec.reader.domain.recommend.interactor;

import android.content.Context;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.recommend.RecommendPageBooks;
import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.BookRequestHelper;

import javax.inject.Inject;

/**
 * This class retrieves the data of the recommend page and posts the result on the main thread.
 * 
 */
public class GetRecommendPageInteractor implements Interactor, GetRecommendPage {

	/**
	 * Set by execute but read only when a posted runnable runs, so a second execute before the
	 * first result arrives sends that result to the newer callback.
	 */
	private Callback callback;
	private final Executor executor;
	private final MainThread mainThread;
	private Context context;

	@Inject
	GetRecommendPageInteractor(Context activityContext, Executor executor,
			MainThread mainThread) {
		context = activityContext;
		this.executor = executor;
		this.mainThread = mainThread;
	}

	@Override
	public void execute(Callback callback) {
		// Rejects a null callback before anything is stored or scheduled.
		if (callback == null) {
			throw new IllegalArgumentException(
					"Callback can't be null, the client of this interactor needs to get the response in the callback");
		}
		this.callback = callback;
		this.executor.run(this);
	}

	@Override
	public void run() {
		BookRequestHelper.getRecommendPage(context, new GetRecommendPage.Callback() {

			@Override
			public void onRecommendPageLoaded(RecommendPageBooks recommendPage) {
				nofityRecommendPageLoaded(recommendPage);
			}

            @Override
            public void onConnectionError(final VolleyError dataError) {
                notifyError(dataError);
            }
		});
	}

	private void notifyError(final VolleyError dataError) {
		mainThread.post(new Runnable() {
			@Override
			public void run() {
				callback.onConnectionError(dataError);
			}
		});

	}

	private void nofityRecommendPageLoaded(
			final RecommendPageBooks recommendPage) {

		mainThread.post(new Runnable() {
			@Override
			public void run() {
				callback.onRecommendPageLoaded(recommendPage);
			}
		});

	}

}
