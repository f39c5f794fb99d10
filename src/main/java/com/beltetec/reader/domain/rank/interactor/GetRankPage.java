/*
 * Contract for loading the rank page: execute takes a Callback that receives either the loaded
 * RankPage or the Volley error.
 */
package com.beltetec.reader.domain.rank.interactor;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.rank.RankPage;

public interface GetRankPage {

    public interface Callback {
        void onRankPageLoaded(RankPage rankPage);

        void onConnectionError(VolleyError dataError);
    }

    void execute(Callback callback);
}
