/*
 * Subclasses the Umeng WeChat callback activity as it is, adding no behavior of its own.
 */
package com.beltetec.reader.zy.bb.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity
{
}
