/*
 * Fetches an image bitmap or raw bytes from a URL through a Fetcher given a UrlSource. Each call
 * builds its own Fetcher, and any exception is printed and turns into a null result.
 */
package com.ixsara.util.http;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 图片下载
 * 
 */
public final class ImageLoader extends BaseLoader {
	private static ImageLoader instance = null;
	
	Thread thread = null;
	
	private ImageLoader(Context context){
		super(context);
	}
	
	/**
	 * Lazy singleton without locking; the first caller's context is kept for later calls.
	 */
	public static ImageLoader getInstance(Context context){
		if(instance  == null){
			instance = new ImageLoader(context);
		}
		return instance;
	}
	
	public final Bitmap loadBitmap(String url) {
		Bitmap bm = null;
		try {
			// A null, empty or literal "null" URL returns null before any fetch.
			if (url == null || url.equals("") || url.equals("null"))
				return null;
			Fetcher fetcher = new Fetcher();
			
			if(url != null){
				url = url.trim();
			}else{
				url = "";
			}
			
			fetcher.source = new UrlSource(url);
			bm = fetcher.fetchBitmap();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return bm;
	}

	/**
	 * 获得指定URL图片的byte数组
	 * 
	 * @param url
	 * @return
	 */
	public final byte[] loadBytes(String url) {
		byte[] bytes = null;
		try {
			Fetcher fetcher = new Fetcher();
			// Unlike loadBitmap, there is no early return here: a null URL becomes an empty string
			// and is still fetched.
			if(url != null){
				url = url.trim();
			}else{
				url = "";
			}
			fetcher.source = new UrlSource(url);
			bytes = fetcher.fetchBytes();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bytes;
	}

}
