/*
 * Replies to an existing comment. execute rejects a null callback, records the callback, target
 * comment id and reply text, and hands this object to the Executor. run submits the stored values
 * via CommentRequestHelper.replyComment. Its success JSON or connection error is delivered by
 * posting a Runnable to MainThread that calls the recorded callback. State passes from execute to
 * run only through these fields, so a second execute on the same instance overwrites the first
 * call's values.
 */
package com.beltetec.reader.domain.comment.interactor;

import android.content.Context;

import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.CommentRequestHelper;

import javax.inject.Inject;

import org.json.JSONObject;

class CommentBookReInteractor implements Interactor, CommentBookRe {
	private String comment_id;
	private String content;
	private CommentBookRe.Callback callback;
	private final Executor executor;
	private final MainThread mainThread;
	private Context context;

	@Inject
	CommentBookReInteractor(Context activityContext, Executor executor,
                            MainThread mainThread) {
		this.context = activityContext;
		this.executor = executor;
		this.mainThread = mainThread;
	}

	@Override
	public void execute(CommentBookRe.Callback callback, String comment_id, String content) {
		// The check runs first so an invalid call neither changes the stored fields nor schedules
		// work.
		if (callback == null) {
			throw new IllegalArgumentException(
					"Callback can't be null, the client of this interactor needs to get the response in the callback");
		}
		this.callback = callback;
		this.comment_id = comment_id;
		this.content = content;
		this.executor.run(this);
	}

	@Override
	public void run() {
		// replyComment expects the text before the comment id, the opposite of execute's order.
		// execute(cb, "7", "Agreed") therefore becomes replyComment(context, listener, "Agreed",
		// "7").
		CommentRequestHelper.replyComment(context,
				new CommentBookRe.Callback() {
					@Override
					public void onCommentSucceed(JSONObject json) {
						nofityCommentSucceed(json);
					}

					@Override
					public void onConnectionError() {
						notifyError();
					}
				}, content, comment_id);
	}

	private void notifyError() {
		mainThread.post(new Runnable() {
			@Override
			public void run() {
				callback.onConnectionError();
			}
		});
	}

	private void nofityCommentSucceed(final JSONObject json) {
		mainThread.post(new Runnable() {
			@Override
			public void run() {
				callback.onCommentSucceed(json);
			}
		});
	}
}
