package com.ixsara.util;

import android.content.Context;

import com.beltetec.framework.util.FileUtils;

/**
 * 缓存路径
 * 
 */
public final class CachePathUtil {
	/** 取得缓存路径 */
	public static String getCachePath(Context context) {
		String storageDir = FileUtils.getStorageDir(context);
		// 若存在 SD 卡, 则使用 cache/ 子目录
		if (FileUtils.isExternalStorageMounted())
			return storageDir + "cache/";

		// Without mounted external storage, the storage directory itself is used as the cache.
		return storageDir;
	}
}
