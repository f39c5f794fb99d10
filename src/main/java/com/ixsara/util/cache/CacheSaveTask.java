/*
 * Runnable that, while holding the cache's monitor, writes a key's cached text (or a default) to a
 * file and then stores it again with a fresh ten-second expiry.
 */
package com.ixsara.util.cache;

import com.beltetec.framework.util.FileUtils;

//保存持久缓存任务
/**
 * 保存持久缓存任务
 */
final class CacheSaveTask implements Runnable {
	final CacheStore cache;
	final String defaultValue;
	final String key ;
	final String path ;
	final long ttlSeconds;

	CacheSaveTask(CacheStore cache, String defaultValue, String key,
			String path) {
		this.cache = cache;
		this.defaultValue = defaultValue;
		this.key = key;
		this.path = path;
		this.ttlSeconds = 10;
	}

	@Override
	public final void run() {
		// Locking the shared store keeps the read, the file write and the re-put from interleaving
		// with other code synchronized on the same instance.
		synchronized (cache) {
			try {
					String save = defaultValue;
					String[] fields = cache.getFields(key);
					// Falls back to defaultValue when the key has no fields or its third field is
					// null.
					if (null != fields && null != fields[2]) {
						save = fields[2];
					}
					FileUtils.writeFile(path, save);
					// The expiry is an absolute millisecond time, 10 * 1000 + now, so now = 5000
					// gives 15000; this is skipped if the file write throws.
					cache.put(key, ttlSeconds * 1000L + System.currentTimeMillis(), save);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
