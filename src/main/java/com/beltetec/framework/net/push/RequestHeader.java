/*
 * Holds the fields of a request's fixed header, gathering the device uuid, stored app credentials
 * and manifest channel ids from a Context at construction; PushRequest then writes these fields in
 * order. version is static and shared by all instances.
 */
package com.beltetec.framework.net.push;

import android.content.Context;

import com.beltetec.framework.util.NetworkManager;

public final class RequestHeader
{
    public static byte encodingFlag;
    public static byte encodingType;
    public static short version = 2;
    public String appId;
    public String appSecret;
    public String channelId;
    public int messageType;
    public short protocol = 512;
    public String sdkChanId;
    public int transactionId;
    public String uuid;

    static
    {
        encodingType = 1;
        encodingFlag = 0;
    }

    public RequestHeader(Context context, int messageType, int transactionId)
    {
        this.uuid = NetworkManager.getUuid(context);
        this.appId = AppConfig.getAppId(context);
        this.appSecret = AppConfig.getAppSecret(context);
        // loadChannelIds must run before the static ids are copied, otherwise the header could
        // take null ids on first use.
        AppConfig.loadChannelIds(context);
        this.channelId = AppConfig.channelId;
        this.sdkChanId = AppConfig.sdkChanId;
        this.messageType = messageType;
        // Resets the shared version to 2 on each construction, overriding any value set elsewhere.
        version = 2;
        this.transactionId = transactionId;
    }

    @Override
    public final String toString()
    {
        String name = getClass().getSimpleName();
        String uuidPart = " uuid = " + this.uuid;
        String appIdPart = " appid = " + this.appId;
        // The secret itself is masked
        String appSecretPart = " appsec= " + (this.appSecret == null ? null : "***");
        // Numbers print in hex, so the default protocol 512 shows as 200.
        String protocolPart = " protocol=" + Integer.toHexString(this.protocol);
        String messageTypePart = " messagetype=" + Integer.toHexString(this.messageType);
        String transactionIdPart = " transactionid=" + Integer.toHexString(this.transactionId);
        String channelIdPart = " channel id=" + this.channelId;
        String sdkChanIdPart = " sdkchanid=" + this.sdkChanId;
        return name + uuidPart + appIdPart + appSecretPart + protocolPart + messageTypePart + transactionIdPart + channelIdPart + sdkChanIdPart;
    }
}
