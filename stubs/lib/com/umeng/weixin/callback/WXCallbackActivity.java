/*
 * Stand-in for Umeng's WeChat callback (com.umeng.weixin.callback), written from the app's calls:
 * the activity WeChat starts with a sign-in or share answer. There is no WeChat here to answer,
 * so it finishes at once.
 */
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
