package com.ixsara.util.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.beltetec.framework.util.FileUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 持久缓存: maps a URL to a cached value (a file path for images, the text for text responses),
 * with an optional absolute expiry in milliseconds (-1 = none). Entries are kept in the
 * preferences file "CacheStore" once a context is known, and in memory until then.
 */
public final class CacheStore {
	private static CacheStore instance;
	private SharedPreferences prefs;
	private final Map<String, CacheEntry> entries = new HashMap<String, CacheEntry>();
	/** Text waiting for CacheSaveTask, by key, with the file it goes to. */
	private final Map<String, String[]> pending = new HashMap<String, String[]>();

	private CacheStore() {
	}

	/**
	 * A null context is allowed; the first non-null one attaches the persistent store.
	 */
	public static synchronized CacheStore getInstance(Context context) {
		if (instance == null)
			instance = new CacheStore();
		if (instance.prefs == null && context != null)
			instance.prefs = context.getApplicationContext().getSharedPreferences("CacheStore", Context.MODE_PRIVATE);
		return instance;
	}

	/**
	 * The entry for key, or null when absent, expired, or pointing at a file that is gone.
	 */
	public final synchronized CacheEntry get(String key) {
		if (key == null)
			return null;
		CacheEntry entry = entries.get(key);
		if (entry == null && prefs != null && prefs.contains(key + "#v")) {
			entry = new CacheEntry();
			entry.key = key;
			entry.value = prefs.getString(key + "#v", "");
			entry.expiresAt = prefs.getLong(key + "#e", -1);
			entries.put(key, entry);
		}
		if (entry == null)
			return null;
		boolean expired = entry.expiresAt > 0 && entry.expiresAt < System.currentTimeMillis();
		boolean fileGone = entry.value.startsWith("/") && !new File(entry.value).exists();
		if (expired || fileGone) {
			remove(key);
			return null;
		}
		return entry;
	}

	public final void put(String key, String filePath) {
		put(key, -1, filePath);
	}

	/**
	 * Queues text to be written to filePath and recorded under url with a short expiry.
	 */
	public final void put(String url, String filePath, String text) {
		synchronized (this) {
			pending.put(url, new String[] { url, filePath, text });
		}
		FileUtils.execute(new CacheSaveTask(this, text, url, filePath));
	}

	public final synchronized void put(String key, long expiresAt, String value) {
		if (key == null)
			return;
		CacheEntry entry = new CacheEntry();
		entry.key = key;
		entry.value = value == null ? "" : value;
		entry.expiresAt = expiresAt;
		entries.put(key, entry);
		pending.remove(key);
		if (prefs != null)
			prefs.edit().putString(key + "#v", entry.value).putLong(key + "#e", expiresAt).commit();
	}

	/**
	 * {key, file path, text} of the latest text queued for key, or null.
	 */
	public final synchronized String[] getFields(String key) {
		return pending.get(key);
	}

	private void remove(String key) {
		entries.remove(key);
		if (prefs != null)
			prefs.edit().remove(key + "#v").remove(key + "#e").commit();
	}
}
