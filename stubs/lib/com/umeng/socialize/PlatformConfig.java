/*
 * Stand-in for Umeng social (com.umeng.socialize), written from the app's calls: takes the app
 * keys of the share platforms. No platform is reachable here, so they are not kept.
 */
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setSinaWeibo(String appKey, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
