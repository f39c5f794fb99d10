/*
 * Runs in the background, loading each picture path in order into the owner's images array. It
 * saves every loaded bitmap as a timestamp-named PNG in the cache directory and records the
 * path-to-file mapping in CacheStore. After the first path, loaded or not, it sends an empty
 * message so ShowAdvHandler shows the first picture while the rest load.
 */
package com.beltetec.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.ixsara.util.CachePathUtil;
import com.ixsara.util.cache.CacheStore;
import com.ixsara.util.http.ImageLoader;
import com.beltetec.framework.util.FileUtils;

import java.io.File;

final class ImageLoaderThread extends Thread {
	final AdvDisplayView adv;
	/**图片列表*/
	final String[] paths;

	ImageLoaderThread(AdvDisplayView view, String paths[]) {
		adv = view;
		this.paths = paths;
	}

	@Override
	public final void run() {
		try {
			Log.v("AdvDisplayView", "loadImages_images[0]=" + paths);

			// Sized to the paths, so the click listener can index every loaded picture.
			adv.images = new Bitmap[paths.length];
			String cachePath = CachePathUtil.getCachePath(adv.mContext);

			File file = new File(cachePath);
			if (!file.exists()) {
				file.mkdirs();
			}
			for (int i = 0; i < paths.length; i++) {
				Log.v(AdvDisplayView.TAG, i + "startload_path=" + paths[i]);
				//初始化原图
				adv.images[i] = ImageLoader.getInstance(adv.mContext).loadBitmap(paths[i]);

				if (adv.images[i] != null) {
					String filename = FileUtils.getCurrentTimestamp() + ".png";
					FileUtils.saveBitmap(adv.images[i], cachePath + "/" + filename);
					CacheStore.getInstance((Context) null).put(paths[i], cachePath + "/" + filename);

					Log.v(AdvDisplayView.TAG, i + "end_path_full=" + paths[i]);
				} else {
					Log.v(AdvDisplayView.TAG, i + "end_path_null=" + paths[i]);
				}
				// 加载第一张图就展示图片
				if (i == 0) {
					Message msg = new Message();
					adv.mhandler.sendMessage(msg);
				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
