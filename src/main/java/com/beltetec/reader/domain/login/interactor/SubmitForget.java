package com.beltetec.reader.domain.login.interactor;

import com.beltetec.reader.domain.login.LoginUser;

import org.json.JSONObject;

/**
 * Forgotten-password request for a LoginUser; the reply is passed on as raw JSON.
 */
public interface SubmitForget {
	
	public interface Callback {

        /**
         * Called with the response of the remote.
         */
        void onForgetSubmit(JSONObject ret);

        /**
         * Called when could not access the remote
         */
        void onConnectionError();
    }

    public void execute(Callback callback, LoginUser loginUser);
}
