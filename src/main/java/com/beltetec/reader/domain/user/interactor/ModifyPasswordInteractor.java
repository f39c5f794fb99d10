/*
 * Submits a password change through UserRequestHelper and relays the JSON reply or a detail-free
 * error to the client. execute stores the callback and both passwords in fields, then hands this
 * object to the executor, whose call to run reads those fields and starts the request; each
 * outcome is posted through mainThread before the client callback is invoked. Because the inputs
 * live in fields, a second execute before run reads them replaces the first call's passwords and
 * callback.
 */
package com.beltetec.reader.domain.user.interactor;

import android.content.Context;

import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.UserRequestHelper;

import javax.inject.Inject;

import org.json.JSONObject;

class ModifyPasswordInteractor implements Interactor, ModifyPassword {

	private final Executor executor;
	private final MainThread mainThread;
	private Callback callback;
	private Context context;
	private String newPassword;
	private String oldPassword;

	@Inject
	ModifyPasswordInteractor(Context activityContext, Executor executor,
			MainThread mainThread) {
		this.context = activityContext;
		this.executor = executor;
		this.mainThread = mainThread;
	}

	@Override
	public void execute(final Callback callback, String oldPassword,
			String newPassword) {
		if (callback == null) {
			throw new IllegalArgumentException(
					"Callback can't be null, the client of this interactor needs to get the response in the callback");
		}
		this.callback = callback;
		// run reads these fields when the executor calls it, not at the time of this call.
		this.newPassword = newPassword;
		this.oldPassword = oldPassword;
		this.executor.run(this);
	}

	@Override
	public void run() {
		UserRequestHelper.modifyPassword(new Callback() {

			@Override
			public void onModifyCallback(JSONObject jsonObject) {
				notifyModifyBack(jsonObject);
			}

			@Override
			public void onConnectionError() {
				notifyError();
			}
		}, newPassword, oldPassword, context);
	}

	private void notifyError() {
		this.mainThread.post(new Runnable() {
			@Override
			public void run() {
				callback.onConnectionError();
			}
		});
	}

	private void notifyModifyBack(final JSONObject jsonObject) {
		this.mainThread.post(new Runnable() {
			@Override
			public void run() {
				callback.onModifyCallback(jsonObject);
			}
		});
	}

}
