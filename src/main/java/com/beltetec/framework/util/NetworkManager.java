package com.beltetec.framework.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * Network state helpers of the push SDK. The APN checks read the extra info of the active mobile
 * network ("cmwap", "cmnet", "uniwap", ...).
 */
public final class NetworkManager {

	/**
	 * The active network, or null when there is none or it cannot be read.
	 */
	public static NetworkInfo getActiveNetworkInfo(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			return cm == null ? null : cm.getActiveNetworkInfo();
		} catch (Exception e) {
			Logger.warn("NetworkManager", "getActiveNetworkInfo fail, reason=" + e);
			return null;
		}
	}

	public static NetworkInfo getActiveNetwork(Context context) {
		return getActiveNetworkInfo(context);
	}

	/**
	 * True when the active network is connected.
	 */
	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		return info != null && info.isConnected();
	}

	public static boolean checkNetwork(Context context) {
		return isNetworkAvailable(context);
	}

	public static boolean isConnected(Context context) {
		return isNetworkAvailable(context);
	}

	public static boolean isWifi(NetworkInfo info) {
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public static boolean isMobileNetwork(NetworkInfo info) {
		return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
	}

	/**
	 * 2G mobile networks (GPRS, EDGE, CDMA, 1xRTT, iDEN).
	 */
	public static boolean isSlowNetwork(NetworkInfo info) {
		if (!isMobileNetwork(info))
			return false;
		switch (info.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return true;
		default:
			return false;
		}
	}

	public static boolean isWifiActive(Context context) {
		return isWifi(getActiveNetworkInfo(context));
	}

	private static String getMobileApn(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		if (!isMobileNetwork(info) || info.getExtraInfo() == null)
			return "";
		return info.getExtraInfo().toLowerCase();
	}

	public static boolean isCmwap(Context context) {
		return getMobileApn(context).equals("cmwap");
	}

	/**
	 * A direct-access APN such as cmnet, uninet or ctnet.
	 */
	public static boolean isNetApn(Context context) {
		return getMobileApn(context).endsWith("net");
	}

	/**
	 * A gateway APN such as cmwap, uniwap or ctwap.
	 */
	public static boolean isWapApn(Context context) {
		return getMobileApn(context).endsWith("wap");
	}

	/**
	 * The device id sent in the push header and the download headers: ANDROID_ID, or a row of
	 * zeros when the device has none. The header field keeps its first 12 bytes.
	 */
	public static String getUuid(Context context) {
		String id = null;
		try {
			id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		} catch (Exception e) {
			Logger.warn("NetworkManager", "getUuid fail, reason=" + e);
		}
		return TextUtils.isEmpty(id) ? "000000000000" : id;
	}

	/**
	 * Hook run before a redirect is followed; nothing needs preparing on current platforms.
	 */
	public static void prepareRedirect() {
	}

	/**
	 * Hook run before each request attempt; nothing needs preparing on current platforms.
	 */
	public static void prepareRequest() {
	}
}
