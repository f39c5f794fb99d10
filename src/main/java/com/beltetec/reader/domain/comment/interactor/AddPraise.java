/*
 * Contract for praising a comment by id, reporting either a JSON reply or a connection error.
 */
package com.beltetec.reader.domain.comment.interactor;

import org.json.JSONObject;

public interface AddPraise {

	public void execute(Callback bookShelfCallback, String comment_id);

	interface Callback {
		public void onPraiseSucceed(JSONObject json);

		public void onConnectionError();
	}
}
