/*
 * Stand-in for Umeng social (com.umeng.socialize), written from the app's calls: an image to share,
 * given by URL. Nothing is shared here, so it is not loaded.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String imageUrl) {
    }
}
