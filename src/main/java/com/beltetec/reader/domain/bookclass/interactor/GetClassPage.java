package com.beltetec.reader.domain.bookclass.interactor;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.bookclass.ClassPage;

public interface GetClassPage {
    /**
     * Loads the class page and delivers it to the callback.
     *
     * @param callback {@link GetClassPage.Callback} callback needed for the interactor to deliver data to the client
     *                 of the interactor.
     */
    void execute(Callback callback);

    /**
     * GetClassPageInteractor invokes these through MainThread.post. It passes the Volley error
     * through unchanged.
     */
    interface Callback {
        void onClassPageLoaded(ClassPage classPage);
        void onConnectionError(VolleyError dataError);
    }
}
