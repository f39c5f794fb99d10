/*
 * Loads a MessagePage and hands it to the caller through MainThread. execute checks and stores the
 * callback, then gives this object to the Executor. run calls BookRequestHelper.messagePage, not
 * UserRequestHelper, with an inner Callback that sends each outcome to a notify method for
 * posting.
 */
package com.beltetec.reader.domain.user.interactor;

import android.content.Context;

import com.beltetec.reader.domain.user.MessagePage;
import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.BookRequestHelper;

import javax.inject.Inject;

class GetMessagePageInteractor implements Interactor, GetMessagePage {

    private Context context;
    private final Executor executor;
    private final MainThread mainThread;
    private GetMessagePage.Callback callback;

    @Inject
    GetMessagePageInteractor(Context activityContext, Executor executor, MainThread mainThread) {
        this.context = activityContext;
        this.executor = executor;
        this.mainThread = mainThread;
    }

    @Override
    public void execute(GetMessagePage.Callback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("Callback can't be null, the client of this interactor needs to get the response in the callback");
        }

        // Set before executor.run, since results reach the caller only through this field.
        this.callback = callback;

        executor.run(this);
    }

    @Override public void run() {
        // Unlike the UserRequestHelper calls, this helper takes the context first and the callback
        // second.
        BookRequestHelper.messagePage(context, new GetMessagePage.Callback() {
            @Override
            public void onGetPageSucceed(MessagePage page) {
                notifyGetPerson(page);
            }

            @Override
            public void onConnectionError() {
                notifyError();
            }
        });
    }

    private void notifyError() {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onConnectionError();
            }
        });
    }

    /**
     * Posts the loaded page to the stored callback's onGetPageSucceed. The callback field is read
     * when the Runnable runs, not when it is posted.
     */
    private void notifyGetPerson(final MessagePage page) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onGetPageSucceed(page);
            }
        });
    }
}
