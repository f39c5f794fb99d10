/*
 * Contract for the sign-in add use case: execute takes a sign-in time and a Callback that gets the
 * JSON reply or a VolleyError.
 */
package com.beltetec.reader.domain.user.interactor;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public interface AddSignIn {

    interface Callback {

        void onAddSignInSucceed(JSONObject jsonObject);

        void onConnectionError(VolleyError volleyError);
    }

    void execute(Callback callback, String signInTime);
}
