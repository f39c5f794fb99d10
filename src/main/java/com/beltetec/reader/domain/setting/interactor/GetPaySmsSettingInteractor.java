/*
 * Loads the pay SMS setting and hands the result back through MainThread. execute() stores the
 * callback and passes this object to the Executor, which invokes run(). run() asks
 * PayRequestHelper for the setting and relays either outcome, through runnables posted to
 * mainThread, to the stored callback.
 */
package com.beltetec.reader.domain.setting.interactor;

import android.content.Context;

import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.PayRequestHelper;

import javax.inject.Inject;

import org.json.JSONObject;

class GetPaySmsSettingInteractor implements Interactor, GetPaySmsSetting {

    private final Executor executor;
    private final MainThread mainThread;
    /**
     * Replaced on each execute(), so a result goes to whichever callback was stored last.
     */
    private GetPaySmsSetting.Callback callback;
    private Context context;

    @Inject
    GetPaySmsSettingInteractor(Context activityContext, Executor executor,
                                MainThread mainThread) {
    	this.context = activityContext;
        this.executor = executor;
        this.mainThread = mainThread;
    }

    @Override
    public void execute(Callback callback) {
        // A null callback is rejected before anything is stored or run, since results could not be
        // delivered.
        if (callback == null) {
            throw new IllegalArgumentException("Callback can't be null, the client of this interactor needs to get the response in the callback");
        }
        this.callback = callback;
        this.executor.run(this);
    }

    @Override
    public void run() {
    	// The inner Callback only forwards, so PayRequestHelper never calls the client's callback
    	// directly, only through runnables posted to mainThread.
    	PayRequestHelper.getPaySmsSetting(context, new Callback(){

			@Override
			public void onPaySmsSettingLoaded(JSONObject response) {
				nofityLaunchReportLoaded(response);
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

    private void nofityLaunchReportLoaded(final JSONObject response) {
        mainThread.post(new Runnable() {

			@Override
			public void run() {
				callback.onPaySmsSettingLoaded(response);
			}
        });
    }
}
