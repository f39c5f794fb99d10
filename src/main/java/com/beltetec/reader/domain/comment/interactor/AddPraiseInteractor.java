/*
 * Praises one comment. execute stores the callback and comment id in fields, then hands this
 * object to the Executor. run sends the request through CommentRequestHelper.addPraise and relays
 * either its success JSON or a connection error by posting a Runnable to MainThread that calls the
 * stored callback. The request arguments live in fields, so they must be set before the Executor
 * reaches run, and a later execute on the same instance replaces them.
 */
package com.beltetec.reader.domain.comment.interactor;

import android.content.Context;

import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.CommentRequestHelper;

import javax.inject.Inject;

import org.json.JSONObject;

class AddPraiseInteractor implements Interactor, AddPraise {
	private String comment_id;
	private AddPraise.Callback callback;
	private final Executor executor;
	private final MainThread mainThread;
	private Context context;

	@Inject
	AddPraiseInteractor(Context activityContext, Executor executor,
                        MainThread mainThread) {
		this.context = activityContext;
		this.executor = executor;
		this.mainThread = mainThread;
	}

	@Override
	public void execute(AddPraise.Callback callback, String comment_id) {
		// Rejecting null before anything is stored or queued keeps the posted Runnables from
		// calling through a null callback.
		if (callback == null) {
			throw new IllegalArgumentException(
					"Callback can't be null, the client of this interactor needs to get the response in the callback");
		}
		this.callback = callback;
		this.comment_id = comment_id;
		this.executor.run(this);
	}

	@Override
	public void run() {
		CommentRequestHelper.addPraise(context,
				new AddPraise.Callback() {
					@Override
					public void onPraiseSucceed(JSONObject json) {
						nofityPraiseSucceed(json);
					}

					@Override
					public void onConnectionError() {
						notifyError();
					}
				}, comment_id);
	}

	private void notifyError() {
		mainThread.post(new Runnable() {
			@Override
			public void run() {
				callback.onConnectionError();
			}
		});
	}

	private void nofityPraiseSucceed(final JSONObject json) {
		mainThread.post(new Runnable() {
			@Override
			public void run() {
				callback.onPraiseSucceed(json);
			}
		});
	}
}
