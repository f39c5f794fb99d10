package com.beltetec.reader.domain.login.interactor;

import com.beltetec.reader.domain.login.LoginUser;

import org.json.JSONObject;

/**
 * Registration request for a LoginUser; the reply is passed on as raw JSON.
 */
public interface SubmitRegister {

    public interface Callback {

        /**
         * Called with the response of the remote.
         */
        void onRegisterSubmit(JSONObject ret);

        /**
         * Called when could not access the remote
         */
        void onConnectionError();
    }

    public void execute(Callback callback, LoginUser user);

}
