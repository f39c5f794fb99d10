/*
 * execute takes a Callback that gets a PersonPage or the VolleyError of a failed request.
 */
package com.beltetec.reader.domain.user.interactor;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.user.PersonPage;

public interface GetPersonPage {

    interface Callback {

        void onGetPageSucceed(PersonPage page);

        void onConnectionError(VolleyError volleyError);
    }

	void execute(Callback callback);
}
