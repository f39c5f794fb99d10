/*
 * Contract for posting comment text on a book by id, reporting either a JSON reply or a connection
 * error.
 */
package com.beltetec.reader.domain.comment.interactor;

import org.json.JSONObject;

public interface CommentBook {

	public void execute(Callback bookShelfCallback, String book_id, String content);

	interface Callback {
		public void onCommentSucceed(JSONObject json);

		public void onConnectionError();
	}
}
