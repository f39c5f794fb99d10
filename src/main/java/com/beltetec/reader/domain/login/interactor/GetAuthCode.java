/*
 * Contract for requesting an auth code for a phone number; the result arrives through the callback
 * as JSON or as a connection error.
 */
package com.beltetec.reader.domain.login.interactor;

import org.json.JSONObject;

public interface GetAuthCode {

    void execute(GetAuthCode.Callback callback, String phoneNumber);

    interface Callback {
        void onAuthCodeLode(JSONObject ret);

        void onConnectionError();
    }
}
