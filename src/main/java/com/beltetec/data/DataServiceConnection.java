package com.beltetec.data;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.beltetec.framework.util.Logger;
import com.beltetec.service.TopDataService;

/**
 * Sets DataManager's service when CoreService is bound and clears it when the binding is lost.
 */
final class DataServiceConnection implements ServiceConnection {
	final DataManager manager;

	DataServiceConnection(DataManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		synchronized (DataManager.class) {
			manager.mdataService = TopDataService.Stub.asInterface(service);
		}
		Logger.info(DataManager.TAG, "onServiceConnected service=" + manager.mdataService);
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		synchronized (DataManager.class) {
			manager.mdataService = null;
			manager.mIsBindService = false;
		}
		Logger.info(DataManager.TAG, "onServiceDisconnected");
	}
}
