/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), written from the app's calls: a request
 * WeChat sends to the app. This stand-in never delivers one.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
