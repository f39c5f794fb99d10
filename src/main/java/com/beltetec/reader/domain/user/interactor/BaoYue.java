/*
 * execute takes a Callback that gets the BaoYue JSON reply or an error with no details.
 */
package com.beltetec.reader.domain.user.interactor;

import org.json.JSONObject;

public interface BaoYue {

    interface Callback {

        void onBaoYueSucceed(JSONObject jsonObject);

        void onConnectionError();
    }

	void execute(Callback callback);
}
