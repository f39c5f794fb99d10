/*
 * Reads download records through the content resolver at DownloadConfig.downloadUri and turns rows
 * into ContentValues, TopDataParams, content Uris or a local file path. Single-record lookups use
 * the first row only; list lookups build one Uri per row from its _ID. Each public method closes
 * the cursor it opened and returns null when the query gives no cursor or no rows. URL lookups try
 * an exact match first, then compare the parsed query parameters of every stored row.
 */
package com.beltetec.data;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.beltetec.service.TopDataParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载记录查询
 */
public final class DownloadDao {
	public static ContentValues getValuesById(Context context, int id) {
		// Appends the row id to the table Uri, e.g. id 5 gives .../download/5, so the query
		// addresses that single row.
		Uri uri = ContentUris
				.withAppendedId(DownloadConfig.downloadUri, id);
		return queryValues(context, uri);
	}

	private static TopDataParams readParams(Cursor cursor) {
		String order_url = cursor.getString(cursor.getColumnIndex("order_url"));
		String url = cursor.getString(cursor.getColumnIndex("url"));
		long length = cursor.getLong(cursor.getColumnIndex("filelength"));
		String basktask = cursor.getString(cursor.getColumnIndex("basktask"));
		String filename = cursor.getString(cursor.getColumnIndex("fileName"));
		String localfile = cursor
				.getString(cursor.getColumnIndex("localfile"));
		int resourceType = cursor.getInt(cursor
				.getColumnIndex("resource_type"));
		int resourceSubType = cursor.getInt(cursor
				.getColumnIndex("resource_subtype"));
		byte[] extendList = cursor.getBlob(cursor.getColumnIndex("extends"));
		// Notification flag: "true" or "1" in any case gives true, other text gives false, a null
		// column leaves false, and an exception while reading gives true.
		boolean notificationable = false;
		try {
			String value = cursor.getString(cursor
					.getColumnIndex("notification"));
			if (value != null) {
				if (value.equalsIgnoreCase("true")
						|| value.equalsIgnoreCase("1"))
					notificationable = true;
				else
					notificationable = false;
			}
		} catch (Exception ex) {
			notificationable = true;
		}
		// Task type defaults to 2 and stays 2 when the column is null or its text is not a valid
		// byte.
		byte tasktype = 2;
		try {
			String value = cursor.getString(cursor.getColumnIndex("tasktype"));
			if (value != null) {
				tasktype = Byte.parseByte(value);
			}
		} catch (Exception ex) {
		}
		return new TopDataParams(order_url, url, filename, localfile, length,
				notificationable, basktask, resourceType, resourceSubType,
				extendList, tasktype);
	}

	/**
	 * 查询本地文件
	 */
	public static String getLocalFile(Context context, Uri uri) {
		ContentResolver resolver = context
				.getContentResolver();
		Cursor cursor = resolver.query(uri, null, null, null, null);
		if (cursor != null) {
			String localfile = null;
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				localfile = cursor.getString(cursor
						.getColumnIndex("localfile"));
			}
			cursor.close();

			return localfile;
		}
		return null;
	}

	public static String getBaseName(String filename) {
		// Drops everything up to the last slash, then the last extension: "dir/song.mp3" gives
		// "song", "a.tar.gz" gives "a.tar", and null gives an empty string.
		String basename = filename != null ? filename : "";
		if (basename != null) {
			int indx = basename.lastIndexOf('/');
			if (indx >= 0) {
				basename = basename.substring(indx + 1);
			}
			indx = basename.lastIndexOf('.');
			if (indx >= 0) {
				basename = basename.substring(0, indx);
			}
		}
		return basename;
	}

	public static boolean isExpired(ContentValues config) {
		if (config != null) {
			// The stored time is in milliseconds and compared in seconds; a record is expired once
			// more than 30 days (2,592,000 seconds) have passed, and a null config never is.
			long time = (config.getAsLong("time") / 1000);
			long current = System.currentTimeMillis() / 1000;

			if (current - time > 30 * 24 * 60 * 60) {
				return true;
			}
		}
		return false;
	}

	public static Uri[] queryUrisByFileName(Context context, String filename) {
		ContentResolver resolver = context.getContentResolver();

		// The fileName column is matched against the base name, so any path or extension in the
		// argument is ignored.
		String select = "fileName=?";
		Cursor cursor = resolver.query(DownloadConfig.downloadUri, null,
				select, new String[] { getBaseName(filename) }, null);
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				Uri[] list = collectUris(DownloadConfig.downloadUri, cursor);
				cursor.close();
				return list;
			}
			cursor.close();
		}
		return null;
	}

	private static Uri[] collectUris(Uri baseUri, Cursor cursor) {
		// The cursor is left open for the caller to close; the array has one slot per row and
		// every row fills one.
		if (cursor.getCount() != 0) {
			Uri[] list = new Uri[cursor.getCount()];
			int i = 0;
			cursor.moveToFirst();
			int columnIndex = cursor.getColumnIndex(android.provider.BaseColumns._ID);
			do {
				list[i++] = ContentUris.withAppendedId(baseUri, cursor.getLong(columnIndex));
			} while (cursor.moveToNext());
			return list;
		}

		return null;
	}

	public static ContentValues queryValues(Context context, Uri uri) {
		ContentResolver resolver = context
				.getContentResolver();
		Cursor cursor = resolver.query(uri, null, null, null, null);
		if (cursor != null) {
			ContentValues values = null;
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				values = new ContentValues();
				// Every column is copied as a string except extends, which is copied as a blob.
				int colmTotal = cursor.getColumnCount();
				for (int index = 0; index < colmTotal; index++) {
					String name = cursor.getColumnName(index);
					if (name.equals("extends")) {
						values.put(name, cursor.getBlob(index));
					} else {
						values.put(name, cursor.getString(index));
					}
				}
			}
			cursor.close();

			return values;
		}
		return null;
	}

	public static Uri[] queryUrisByUrl(Context context, String url) {
		ContentResolver resolver = context.getContentResolver();
		Uri[] uris = null;
		if (!TextUtils.isEmpty(url)) {
			String select = "url=?";
			Cursor cursor = resolver.query(DownloadConfig.downloadUri, null,
					select, new String[] { url }, null);
			if (cursor != null && cursor.getCount() > 0) {
				uris = collectUris(DownloadConfig.downloadUri, cursor);
			}
			if (cursor != null) {
				cursor.close();
			}
		}

		// The parameter-based match also runs when the exact query found nothing or the url was
		// empty.
		if (uris == null || uris.length == 0) {
			// 查询类似的
			uris = queryUrisByUrlMatch(context, url);
		}

		return uris;
	}
	
	/**
	 * 查询下载参数
	 */
	public static TopDataParams queryParams(Context context, Uri uri) {
		ContentResolver resolver = context
				.getContentResolver();
		Cursor cursor = resolver.query(uri, null, null, null, null);
		if (cursor != null) {
			if (cursor.getCount() == 0) {
				cursor.close();
				return null;
			}
			// Only the first row is used even if the Uri matches several.
			cursor.moveToFirst();
			TopDataParams params = readParams(cursor);
			cursor.close();

			return params;
		}
		return null;
	}

	public static Uri[] queryUrisByUrlMatch(Context context, String url) {
		Uri[] result = null;
		// Every stored row is parsed and compared with UrlParams.equals, so the work grows with
		// the table; a url that fails to parse gives null.
		UrlParams params = UrlParams.parse(url);
		if (params != null) {
			ContentResolver resolver = context.getContentResolver();
			Cursor cursor = resolver.query(DownloadConfig.downloadUri,
					null, null, null, null);
			if (cursor != null) {
				List<Uri> uris = null;
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					uris = new ArrayList<Uri>();
					int urlIndex = cursor.getColumnIndex("url");
					int idIndex = cursor.getColumnIndex(android.provider.BaseColumns._ID);
					do {
						UrlParams other = UrlParams.parse(cursor
								.getString(urlIndex));
						if (params.equals(other)) {
							uris.add(ContentUris.withAppendedId(DownloadConfig.downloadUri, cursor.getLong(idIndex)));
						}
					} while (cursor.moveToNext());
				}

				// Returns null, not an empty array, when no row matched.
				if (uris != null && uris.size() != 0) {
					result = new Uri[uris.size()];
					cursor.close();
					uris.toArray(result);
				} else {
					cursor.close();
				}
			}
		}
		return result;
	}

}
