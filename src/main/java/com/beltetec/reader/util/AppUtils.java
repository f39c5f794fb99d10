package com.beltetec.reader.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.List;
import java.util.UUID;

/**
 * Device and app identity used in request parameters. Every String getter returns "" rather
 * than null, because Volley cannot encode a null parameter value.
 */
public class AppUtils {

    /**
     * SPUtils key of the generated id used when the device has no ANDROID_ID.
     */
    private static final String KEY_UID = "app_uid";

    /**
     * Manifest meta-data key that holds the distribution channel.
     */
    private static final String META_CHANNEL = "UMENG_CHANNEL";

    private AppUtils() {

    }

    /**
     * The id the server knows this install by: the device's ANDROID_ID, or when there is none a
     * random id generated once and kept in SPUtils.
     */
    public static String getUID(Context context) {
        String uid = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (!StringUtils.isNullOrEmpty(uid)) {
            return uid;
        }
        uid = (String) SPUtils.get(context, KEY_UID, "");
        if (StringUtils.isNullOrEmpty(uid)) {
            uid = UUID.randomUUID().toString().replace("-", "");
            SPUtils.put(context, KEY_UID, uid);
        }
        return uid;
    }

    /**
     * The channel from the manifest meta-data UMENG_CHANNEL, or "".
     */
    public static String getChannelId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(META_CHANNEL) != null) {
                return info.metaData.get(META_CHANNEL).toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * IMEI, or "" when unavailable (no telephony or no READ_PHONE_STATE permission).
     */
    public static String getDeviceId(Context context) {
        try {
            TelephonyManager tm = getTelephonyManager(context);
            return tm == null ? "" : nonNull(tm.getDeviceId());
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * IMSI, or "".
     */
    public static String getImsi(Context context) {
        try {
            TelephonyManager tm = getTelephonyManager(context);
            return tm == null ? "" : nonNull(tm.getSubscriberId());
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * SIM serial number (ICCID), or "".
     */
    public static String getIccid(Context context) {
        try {
            TelephonyManager tm = getTelephonyManager(context);
            return tm == null ? "" : nonNull(tm.getSimSerialNumber());
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * versionName of this package, or "".
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : nonNull(info.versionName);
    }

    /**
     * versionCode of this package, or 0.
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * True unless this app's process is the foreground process.
     */
    public static boolean isBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return true;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (context.getPackageName().equals(process.processName)) {
                return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }

    private static TelephonyManager getTelephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
