/*
 * Requests the launch report and delivers the resulting Setting or VolleyError back through
 * MainThread. execute() checks and stores the callback, then gives this object to the Executor to
 * call run(). run() calls SettingRequestHelper.launchReport with a forwarding callback whose
 * methods post runnables that invoke the stored client callback.
 */
package com.beltetec.reader.domain.setting.interactor;

import android.content.Context;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.setting.Setting;
import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.SettingRequestHelper;

import javax.inject.Inject;

class LaunchReportInteractor implements Interactor, LaunchReport {

    private final Executor executor;
    private final MainThread mainThread;
    /**
     * Set by execute() before the Executor runs anything; the posted runnables read it when they
     * run, not when they are created.
     */
    private LaunchReport.Callback callback;
    private Context context;

    @Inject
    LaunchReportInteractor(Context activityContext, Executor executor,
                                MainThread mainThread) {
    	this.context = activityContext;
        this.executor = executor;
        this.mainThread = mainThread;
    }

    @Override
    public void execute(Callback callback) {
        // Null is rejected up front, because the result could not be reported otherwise.
        if (callback == null) {
            throw new IllegalArgumentException("Callback can't be null, the client of this interactor needs to get the response in the callback");
        }
        this.callback = callback;
        this.executor.run(this);
    }

    @Override
    public void run() {
    	// The anonymous Callback here implements LaunchReport.Callback and only forwards, so
    	// results reach the client only through mainThread.post.
    	SettingRequestHelper.launchReport(context, new Callback(){

			@Override
			public void onLaunchReportLoaded(Setting setting) {
				nofityLaunchReportLoaded(setting);
			}
			
			@Override
            public void onConnectionError(VolleyError error) {
                notifyError(error);
            }
    	});
    }

    /**
     * error is final so the anonymous Runnable can capture it and hand the same VolleyError to the
     * client.
     */
    private void notifyError(final VolleyError error) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onConnectionError(error);
            }
        });
    }

    private void nofityLaunchReportLoaded(final Setting setting) {
        mainThread.post(new Runnable() {

			@Override
			public void run() {
				callback.onLaunchReportLoaded(setting);
			}
        });
    }
}
