/*
 * Keeps the app id and secret in the private "APP" shared preferences and the two channel ids in
 * static fields filled from manifest meta-data. saveAppCredentials writes both preference keys,
 * the getters read them back and return "none" when a key is unset, and loadChannelIds fills the
 * static ids, which request headers then copy.
 */
package com.beltetec.framework.net.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

import com.beltetec.framework.util.Logger;

public final class AppConfig
{
    public static String TAG = "AppModel";
    public static String channelId;
    public static String sdkChanId;

    public static String getAppId(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences("APP", 0);
        String key = "APPID";
        String defaultValue = "none";
        return preferences.getString(key, defaultValue);
    }

    public static String getAppSecret(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences("APP", 0);
        String key = "APPSEC";
        String defaultValue = "none";
        return preferences.getString(key, defaultValue);
    }

    public static void loadChannelIds(Context context)
    {
        try
        {
            // The ids are read from the manifest meta-data only while they are still unset
            if ((channelId == null) || (channelId.equalsIgnoreCase("")) || (channelId.equalsIgnoreCase("none")) || (sdkChanId == null) || (sdkChanId.equalsIgnoreCase("")) || (sdkChanId.equalsIgnoreCase("none")))
            {
                // Flag 128 is PackageManager.GET_META_DATA, without which metaData is not filled.
                // An id counts as unset when it is null, empty or "none" in any case, and either
                // id being unset reloads both.
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
                channelId = applicationInfo.metaData.get("BELTETEC_CHANNELID").toString();
                sdkChanId = applicationInfo.metaData.get("BELTETEC_SDKCHANID").toString();
                String channelPart = "resetSDKID__CHANNELID=" + channelId;
                String sdkPart = ",SDKCHANID=" + sdkChanId;
                Logger.verbose(TAG, channelPart + sdkPart);
            }
        }
        catch (Exception e)
        {
            // Any failure is only printed, so callers cannot tell it happened. Examples are an
            // unknown package, or a missing key whose null value makes toString throw. A channelId
            // assigned just before such a failure stays set.
            e.printStackTrace();
        }
    }

    public static void saveAppCredentials(Context context, String appId, String appSecret)
    {
        SharedPreferences preferences = context.getSharedPreferences("APP", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("APPID", appId);
        editor.putString("APPSEC", appSecret);
        // commit writes synchronously, so the read-backs below see the new values.
        editor.commit();
        String tag = TAG;
        String storedAppId = preferences.getString("APPID", "none");
        Logger.info(tag, storedAppId);
        String storedSecret = preferences.getString("APPSEC", "none");
        // The secret itself is not written to the log
        Logger.info(tag, "none".equals(storedSecret) ? storedSecret : "***");
    }
}
