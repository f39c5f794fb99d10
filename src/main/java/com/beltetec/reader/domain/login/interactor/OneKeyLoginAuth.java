/*
 * Contract for a one-key login authorization with no parameters, answered through the callback
 * with JSON or a connection error.
 */
package com.beltetec.reader.domain.login.interactor;

import org.json.JSONObject;

public interface OneKeyLoginAuth {

    void execute(OneKeyLoginAuth.Callback callback);

    interface Callback {
        void onOneKeyLoginAuth(JSONObject ret);

        void onConnectionError();
    }

}
