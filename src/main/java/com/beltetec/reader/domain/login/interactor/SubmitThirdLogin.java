package com.beltetec.reader.domain.login.interactor;

import com.beltetec.reader.domain.login.LoginUser;
import com.beltetec.reader.domain.user.User;

/**
 * Third-party login for a LoginUser, yielding the resulting User or a connection error.
 */
public interface SubmitThirdLogin {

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
