/*
 * execute takes a Callback that gets the parsed BaoYueInfo or a connection error with no details.
 */
package com.beltetec.reader.domain.user.interactor;

import com.beltetec.reader.domain.user.BaoYueInfo;

public interface GetBaoYueInfo {

    interface Callback {

        void onBaoYueSucceed(BaoYueInfo baoyueInfo);

        void onConnectionError();
    }

	void execute(Callback callback);
}
