/*
 * Requests updated user data through UserRequestHelper and hands the User or VolleyError to a
 * caller's UpdateUser callback. execute checks and stores the callback, then gives this object to
 * the executor, which calls run; run starts the request with an inner callback. On success the
 * User is wrapped in a Runnable posted through mainThread; on error the client callback is called
 * directly, on the thread the helper invokes the inner callback from.
 */
package com.beltetec.reader.domain.user.interactor;

import android.content.Context;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.UserRequestHelper;

import javax.inject.Inject;

class OnUpdateUserInteractor implements Interactor, UpdateUser {

	private final Executor executor;
	private final MainThread mainThread;
	private Callback callback;
	private Context context;
	private String date;

	@Inject
	OnUpdateUserInteractor(Context activityContext, Executor executor,
			MainThread mainThread) {
		this.context = activityContext;
		this.executor = executor;
		this.mainThread = mainThread;
	}

	@Override
	public void execute(final Callback callback) {
		if (callback == null) {
			throw new IllegalArgumentException(
					"Callback can't be null, the client of this interactor needs to get the response in the callback");
		}
		this.callback = callback;
		this.executor.run(this);
	}

	@Override
	public void run() {
		UserRequestHelper.upDateUser(new Callback() {

			@Override
			public void onUpdateUserSucceed(final User user) {
				mainThread.post(new Runnable() {
					@Override
					public void run() {
						callback.onUpdateUserSucceed(user);
					}
				});
			}

			@Override
			public void onConnectionError(VolleyError volleyError) {
				callback.onConnectionError(volleyError);
			}
		}, context);
	}
}
