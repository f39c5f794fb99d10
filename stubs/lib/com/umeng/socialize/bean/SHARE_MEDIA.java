/*
 * Stand-in for Umeng social (com.umeng.socialize), written from the app's calls: the platforms the
 * app signs in with or shares to.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE, QQ, QZONE, SINA
}
