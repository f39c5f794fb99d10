/*
 * Runs a sign-in request through UserRequestHelper and forwards the JSON response or Volley error
 * to the caller's callback. execute validates and saves the callback, then passes this Interactor
 * to the executor, which calls run; run issues the request and the inner callback posts each
 * outcome through mainThread, so the client is called wherever mainThread runs its Runnables. The
 * saved callback field is shared between execute and those posted Runnables.
 */
package com.beltetec.reader.domain.user.interactor;

import android.content.Context;

import com.android.volley.VolleyError;
import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.UserRequestHelper;

import javax.inject.Inject;

import org.json.JSONObject;

class GetSignInInteractor implements Interactor, GetSignIn {

	private final Executor executor;
	private final MainThread mainThread;
	private Callback callback;
	private Context context;

	@Inject
	GetSignInInteractor(Context activityContext, Executor executor,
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
		// The inner callback is a GetSignIn.Callback, and the helper receives it before the
		// context.
		UserRequestHelper.signIn(new Callback() {

			@Override
			public void onGetPageSucceed(JSONObject jsonObject) {
				notifyGetPerson(jsonObject);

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

	private void notifyGetPerson(final JSONObject jsonObject) {
		this.mainThread.post(new Runnable() {
			@Override
			public void run() {
				callback.onGetPageSucceed(jsonObject);
			}
		});
	}

}
