package com.beltetec.reader.domain.login.interactor;

import com.beltetec.reader.domain.login.LoginUser;
import com.beltetec.reader.domain.user.User;

/**
 * Submits login credentials and yields the resulting User, or a connection error.
 */
public interface SubmitLogin {
	
	public interface Callback {

        /**
         * Called with the user returned by the remote.
         */
        void onLoginSubmit(User user);

        /**
         * Called when could not access the remote
         */
        void onConnectionError();
    }

    public void execute(Callback callback, LoginUser loginUser);

}
