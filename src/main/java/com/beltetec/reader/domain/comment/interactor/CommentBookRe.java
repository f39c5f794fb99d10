/*
 * Contract for replying with text to a comment by id, reporting either a JSON reply or a
 * connection error.
 */
package com.beltetec.reader.domain.comment.interactor;

import org.json.JSONObject;

public interface CommentBookRe {

	public void execute(Callback bookShelfCallback, String comment_id, String content);

	interface Callback {
		public void onCommentSucceed(JSONObject json);

		public void onConnectionError();
	}
}
