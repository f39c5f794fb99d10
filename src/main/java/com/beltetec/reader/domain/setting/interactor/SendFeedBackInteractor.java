/*
 * Sends a FeedBack and reports the reply through MainThread. execute() stores the callback and the
 * feedback, then passes this object to the Executor, which invokes run(). run() calls
 * SettingRequestHelper.sendFeedBack with the stored feedback and a forwarding callback whose
 * results are posted to the stored client callback.
 */
package com.beltetec.reader.domain.setting.interactor;

import android.content.Context;

import com.beltetec.reader.domain.setting.FeedBack;
import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.SettingRequestHelper;

import javax.inject.Inject;

import org.json.JSONObject;

class SendFeedBackInteractor implements Interactor, SendFeedBack {

    private final Executor executor;
    private final MainThread mainThread;
    private SendFeedBack.Callback callback;
    private Context context;
    /**
     * Holds the feedback between execute() and run(); a later execute() replaces it.
     */
    private FeedBack feedBack;

    @Inject
    SendFeedBackInteractor(Context activityContext, Executor executor,
                                MainThread mainThread) {
    	this.context = activityContext;
        this.executor = executor;
        this.mainThread = mainThread;
    }

    @Override
    public void execute(Callback callback, FeedBack feedBack) {
        // Only the callback is checked here; the feedback is not.
        if (callback == null) {
            throw new IllegalArgumentException("Callback can't be null, the client of this interactor needs to get the response in the callback");
        }
        this.callback = callback;
        // Stored before the handoff, because run() reads the field rather than a parameter; null
        // is passed on as is.
        this.feedBack = feedBack;
        this.executor.run(this);
    }

    @Override
    public void run() {
    	// The forwarding Callback keeps SettingRequestHelper from calling the client directly;
    	// both outcomes go through mainThread.post.
    	SettingRequestHelper.sendFeedBack(context, new Callback(){

			@Override
			public void onSendSucceed(JSONObject response) {
				nofitySendSucceed(response);
			}
			
			@Override
            public void onConnectionError() {
                notifyError();
            }
    	},feedBack);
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
     * jsonObject is final so the posted Runnable can capture it for the client.
     */
    private void nofitySendSucceed(final JSONObject jsonObject) {
        mainThread.post(new Runnable() {

			@Override
			public void run() {
				callback.onSendSucceed(jsonObject);
			}
        });
    }
}
