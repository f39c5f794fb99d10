package com.beltetec.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixsara.util.http.ResponseHandler;

import java.io.InputStream;

import org.apache.http.HttpResponse;

/**
 * Decodes the splash image on the loader thread and hands it to the handler.
 */
final class SlashWebLoadCallback extends ResponseHandler {
	final SlashWebActivity owner;

	SlashWebLoadCallback(SlashWebActivity activity) {
		owner = activity;
	}

	@Override
	public final void handleResponse(Context context, String url, HttpResponse response, InputStream is, String fromNet) {
		if (response == null || response.getStatusLine().getStatusCode() != 200)
			return;
		Bitmap bitmap = BitmapFactory.decodeStream(is);
		if (bitmap != null)
			owner.handler.obtainMessage(SlashWebHandler.SHOW_IMAGE, bitmap).sendToTarget();
	}
}
