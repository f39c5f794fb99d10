/*
 * Runs a version-update request through an executor and returns the answer on the main thread.
 * execute stores the client callback and hands this object to the executor, which calls run. run
 * asks SettingRequestHelper.updateVersion for the result through an inner Callback. Each outcome
 * is then re-posted through MainThread to whichever client callback is stored at that moment.
 */
package com.beltetec.reader.domain.setting.interactor;

import android.content.Context;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.setting.VersionForUpdate;
import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.SettingRequestHelper;

import javax.inject.Inject;

public class UpdateVersionInteractor implements Interactor,UpdateVersion{
	private Context context;

	private Callback callback;
	private final Executor executor;
	private final MainThread mainThread;

	@Inject
	UpdateVersionInteractor(
			Context activityContext,
			Executor executor,
			MainThread mainThread
	) {
		this.context = activityContext;
		this.executor = executor;
		this.mainThread = mainThread;
	}

	@Override
	public void execute(Callback callback) {
		// A null callback is rejected here because the posted runnables call the stored callback
		// without checking it.
		if (callback == null) {
			throw new IllegalArgumentException("Callback can't be null, the client of this interactor needs to get the response in the callback");
		}
		// The callback is stored per instance, so a later execute on the same object replaces the
		// receiver of any reply still pending.
		this.callback = callback;
		this.executor.run(this);
	}

	@Override
	public void run() {
		SettingRequestHelper.updateVersion(
			context, 
			new Callback() {
				@Override
				public void onLaunchReportLoaded(
						VersionForUpdate version) {
					nofityLaunchReportLoaded(version);
				}

				@Override
				public void onConnectionError(VolleyError error) {
					notifyError(error);
				}
			}
		);
	}

	private void notifyError(final VolleyError error) {
		this.mainThread.post(new Runnable() {
	           @Override
	           public void run() {
	        	   callback.onConnectionError(error);
	           }
        });
	}

	private void nofityLaunchReportLoaded(final  VersionForUpdate version) {
        this.mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onLaunchReportLoaded(version);
            }
        });
	}
}
