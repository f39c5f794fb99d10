/*
 * Contract for a nickname update that reports a JSON user object or a connection error.
 */
package com.beltetec.reader.domain.user.interactor;

import org.json.JSONObject;

public interface UpdateNickname {

    interface  Callback {
        void onUpdateNicknameSucceed(JSONObject user);
        void onConnectionError();
    }

    void execute(Callback callback, String username);
}
