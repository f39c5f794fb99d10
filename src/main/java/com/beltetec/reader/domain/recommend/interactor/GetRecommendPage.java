/*
 * Defines the asynchronous recommend-page request: execute takes a Callback, which receives either
 * the loaded page or the Volley error.
 */
package com.beltetec.reader.domain.recommend.interactor;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.recommend.RecommendPageBooks;

/**
 * This class contract the recommend page request
 *
 */
public interface GetRecommendPage {

    public interface Callback {
        void onRecommendPageLoaded(RecommendPageBooks recommendPage);
        void onConnectionError(VolleyError dataError);
    }

    void execute(Callback callback);
}
