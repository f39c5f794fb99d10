/*
 * Contract for loading the sign-in page: the caller gets either a parsed SignInPage or the
 * VolleyError that stopped the request.
 */
package com.beltetec.reader.domain.user.interactor;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.user.SignInPage;

public interface GetSignInPage {
	void execute(GetSignInPage.Callback callback);

	interface Callback {
		void onGetPageSucceed(SignInPage signInPage);

		void onConnectionError(VolleyError volleyError);

	}
}
