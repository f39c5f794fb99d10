/*
 * Plain holder for a cached key, its value and an expiry time that defaults to -1.
 */
package com.ixsara.util.cache;

// 缓存条目
/**
 * 缓存条目
 */
public final class CacheEntry {
	public String key = "";
	public String value = "";
	public long expiresAt = -1;
}
