/*
 * Fetches a person page through BookRequestHelper and relays the outcome to a client callback.
 * execute checks and stores the callback, then hands this object to the injected executor, which
 * invokes run; run starts the request with an inner callback whose results are each wrapped in a
 * Runnable and posted through mainThread before reaching the client. The stored callback is read
 * when the posted Runnable runs, so it is whichever one execute stored last.
 */
package com.beltetec.reader.domain.user.interactor;

import android.content.Context;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.user.PersonPage;
import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.BookRequestHelper;

import javax.inject.Inject;

class GetPersonPageInteractor implements Interactor, GetPersonPage {

	private final Executor executor;
	private final MainThread mainThread;
	private Callback callback;
	private Context context;

	@Inject
	GetPersonPageInteractor(Context activityContext, Executor executor,
			MainThread mainThread) {
		this.context = activityContext;
		this.executor = executor;
		this.mainThread = mainThread;
	}

	@Override
	public void execute(final Callback callback) {
		// Rejecting null here keeps the posted Runnables from dereferencing a null callback later.
		if (callback == null) {
			throw new IllegalArgumentException(
					"Callback can't be null, the client of this interactor needs to get the response in the callback");
		}
		this.callback = callback;
		this.executor.run(this);
	}

	@Override
	public void run() {
		BookRequestHelper.personPage(context, new Callback() {

			@Override
			public void onGetPageSucceed(PersonPage personPage) {
				notifyGetPerson(personPage);

			}

			@Override
			public void onConnectionError(VolleyError volleyError) {
				notifyError(volleyError);
			}
		});
	}

	private void notifyError(final VolleyError volleyError) {
		this.mainThread.post(new Runnable() {
			@Override
			public void run() {
				callback.onConnectionError(volleyError);
			}
		});
	}

	private void notifyGetPerson(final PersonPage personPage) {
		this.mainThread.post(new Runnable() {
			@Override
			public void run() {
				callback.onGetPageSucceed(personPage);
			}
		});
	}

}
