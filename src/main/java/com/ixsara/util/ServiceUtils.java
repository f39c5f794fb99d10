package com.ixsara.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 服务状态工具
 */
public final class ServiceUtils {

	/**
	 * True when a service with this class name is among the running services.
	 */
	public static boolean isServiceRunning(Context context, String className) {
		try {
			ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(100);
			if (services != null) {
				for (ActivityManager.RunningServiceInfo info : services) {
					if (info.service != null && className.equals(info.service.getClassName()))
						return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
