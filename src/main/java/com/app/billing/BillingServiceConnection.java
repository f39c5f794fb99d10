package com.app.billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.app.billing.service.BillingServiceStub;
import com.app.billing.status.Statu;
import com.app.billing.util.AppLog;

final class BillingServiceConnection implements ServiceConnection {
	final BillingSDK sdk;
	BillingServiceConnection(BillingSDK sdk){
		this.sdk = sdk;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		AppLog.d("BillingSDK", "billing service is connected");
		
		sdk.mBusinessStatu = Statu.SERVICE_CONNECTED;
		sdk.mBillingService = BillingServiceStub.asInterface(service);
		try {
			if (null != sdk.mClientInfo) {
				sdk.mBillingService.registerCallback(sdk.mClientInfo.appid, sdk);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		if (sdk.mClientInfo != null) {
			sdk.initAPP(sdk.mClientInfo);
		} else {
			sdk.init(null);
		}
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		AppLog.d("BillingSDK", "billing service is disconnected");
		sdk.mBusinessStatu = Statu.SERVICE_DISCONNECTED;
		try {
			if (null != sdk.mClientInfo) {
				sdk.mBillingService.unregisterCallback(sdk.mClientInfo.appid);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		sdk.mBillingService = null;
	}
}
