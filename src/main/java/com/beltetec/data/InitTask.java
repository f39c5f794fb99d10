package com.beltetec.data;

import android.content.Context;
import android.content.Intent;

import com.beltetec.framework.util.Logger;
import com.beltetec.service.CoreService;

/**
 * Binds CoreService for DataManager; the binder arrives in DataServiceConnection.
 */
final class InitTask implements Runnable {
	final DataManager manager;

	InitTask(DataManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		try {
			Intent intent = new Intent(manager.mContext, CoreService.class);
			manager.mIsBindService = manager.mContext.bindService(intent, manager.mServiceConnection, Context.BIND_AUTO_CREATE);
			Logger.info(DataManager.TAG, "bindService result=" + manager.mIsBindService);
		} catch (Exception e) {
			Logger.error(DataManager.TAG, "bindService fail, reason=" + e);
		}
	}
}
