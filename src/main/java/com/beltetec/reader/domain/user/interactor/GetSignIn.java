/*
 * Contract for a sign-in call whose result arrives through a callback as a raw JSONObject or a
 * VolleyError.
 */
package com.beltetec.reader.domain.user.interactor;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public interface GetSignIn {
	void execute(GetSignIn.Callback callback);

	interface Callback {
		void onGetPageSucceed(JSONObject jsonObject);

		void onConnectionError(VolleyError volleyError);

	}
}
