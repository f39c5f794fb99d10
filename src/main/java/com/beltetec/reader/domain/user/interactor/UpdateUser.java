/*
 * Contract for a user update that takes only a callback, which receives a User or a VolleyError on
 * connection error.
 */
package com.beltetec.reader.domain.user.interactor;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.user.User;

public interface UpdateUser {

    interface Callback {
        void onUpdateUserSucceed(User user);
        void onConnectionError(VolleyError error);
    }

    void execute(Callback callback);
}
