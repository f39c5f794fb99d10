package com.beltetec.data;

import android.content.Context;

import com.beltetec.service.TopDataParams;

/**
 * Waits a second for the service binding, then repeats DataManager.startDownload(context, params).
 */
final class ParamsRetryThread extends Thread {
	final Context context;
	final TopDataParams params;

	ParamsRetryThread(Context context, TopDataParams params) {
		this.context = context;
		this.params = params;
	}

	@Override
	public final void run() {
		DataManager.getInstance(context);
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			return;
		}
		DataManager.startDownload(context, params);
	}
}
