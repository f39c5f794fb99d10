/*
 * Requests the sign-in page through UserRequestHelper and delivers the resulting SignInPage or
 * VolleyError to a client callback. The call path is execute, then the injected executor invoking
 * run, then the helper's reply to the anonymous callback, then a Runnable posted through
 * mainThread that finally calls the client. The client callback lives in a field written by
 * execute and read only inside those posted Runnables.
 */
package com.beltetec.reader.domain.user.interactor;

import android.content.Context;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.user.SignInPage;
import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.UserRequestHelper;

import javax.inject.Inject;

class GetSignInPageInteractor implements Interactor, GetSignInPage {

	private final Executor executor;
	private final MainThread mainThread;
	private Callback callback;
	private Context context;

	@Inject
	GetSignInPageInteractor(Context activityContext, Executor executor,
			MainThread mainThread) {
		this.context = activityContext;
		this.executor = executor;
		this.mainThread = mainThread;
	}

	@Override
	public void execute(final Callback callback) {
		// A null callback is refused up front, before anything is stored or scheduled.
		if (callback == null) {
			throw new IllegalArgumentException(
					"Callback can't be null, the client of this interactor needs to get the response in the callback");
		}
		this.callback = callback;
		this.executor.run(this);
	}

	@Override
	public void run() {
		UserRequestHelper.signInPage(new Callback() {

			@Override
			public void onGetPageSucceed(SignInPage signInPage) {
				notifyGetPerson(signInPage);

			}

			@Override
			public void onConnectionError(VolleyError volleyError) {
				notifyError(volleyError);
			}
		},context);
	}

	private void notifyError(final VolleyError volleyError) {
		this.mainThread.post(new Runnable() {
			@Override
			public void run() {
				callback.onConnectionError(volleyError);
			}
		});
	}

	private void notifyGetPerson(final SignInPage signInPage) {
		this.mainThread.post(new Runnable() {
			@Override
			public void run() {
				callback.onGetPageSucceed(signInPage);
			}
		});
	}

}
