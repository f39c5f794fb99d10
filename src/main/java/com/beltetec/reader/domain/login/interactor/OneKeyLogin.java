/*
 * Contract for a one-step login that takes no input and reports a JSON result or a connection
 * error through the callback.
 */
package com.beltetec.reader.domain.login.interactor;

import org.json.JSONObject;

public interface OneKeyLogin {

    void execute(OneKeyLogin.Callback callback);

    interface Callback {
        void onOnekeyLogin(JSONObject ret);

        void onConnectionError();
    }
}
