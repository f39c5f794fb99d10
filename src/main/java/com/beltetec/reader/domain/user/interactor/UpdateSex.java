/*
 * Contract for a sex update that reports a JSON user object or a connection error.
 */
package com.beltetec.reader.domain.user.interactor;

import org.json.JSONObject;

public interface UpdateSex {

    interface Callback {
        void onUpdateSexSucceed(JSONObject user);
        void onConnectionError();
    }

    void execute(Callback callback, String sex);
}
