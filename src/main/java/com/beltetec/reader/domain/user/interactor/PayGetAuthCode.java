/*
 * Contract for obtaining an auth code for a given PaySmsRequest, answered with a JSONObject or a
 * connection error that carries no details.
 */
package com.beltetec.reader.domain.user.interactor;

import com.beltetec.reader.domain.user.PaySmsRequest;

import org.json.JSONObject;

public interface PayGetAuthCode {
	void execute(final Callback callback, PaySmsRequest paySmsRequest);

	interface Callback {
		void onGetAuthCodeSucceed(JSONObject jsonObject);

		void onConnectionError();
	}
}
