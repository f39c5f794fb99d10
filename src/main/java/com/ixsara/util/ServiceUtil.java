package com.ixsara.util;

import android.content.Context;

/**
 * The same check as {@link ServiceUtils}, under the name RunServerManager uses.
 */
public final class ServiceUtil {

	public static boolean isServiceRunning(Context context, String className) {
		return ServiceUtils.isServiceRunning(context, className);
	}
}
