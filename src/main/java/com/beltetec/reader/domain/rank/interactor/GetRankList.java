/*
 * Contract for loading the rank list: execute takes a Callback that receives either the loaded
 * RankList or the Volley error.
 */
package com.beltetec.reader.domain.rank.interactor;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.rank.RankList;

public interface GetRankList {

    public interface Callback {
        void onRankListLoaded(RankList rankList);

        void onConnectionError(VolleyError dataError);
    }

    void execute(Callback callback);
}
