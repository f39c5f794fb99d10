/*
 * execute takes a Callback that gets a MessagePage or a connection error with no details.
 */
package com.beltetec.reader.domain.user.interactor;

import com.beltetec.reader.domain.user.MessagePage;

public interface GetMessagePage {

    interface Callback {

        void onGetPageSucceed(MessagePage page);

        void onConnectionError();
    }

	void execute(Callback callback);
}
