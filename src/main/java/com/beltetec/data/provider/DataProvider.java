/*
 * Serves SQLite tables through a ContentProvider: the first path segment of a content URI names
 * the table, and an optional second segment names a row id. Each query, insert, update and delete
 * builds a UriQuery to get the table and WHERE clause. It picks the urlcache helper when the URI
 * matches the "urlcache" pattern and the push database otherwise, and quotes the table name.
 * Successful writes notify observers of the URI. onCreate must run first, since it derives the
 * authority, publishes the download URI and directory to DownloadConfig, and builds the helper and
 * the matcher every other method uses.
 */
package com.beltetec.data.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Process;
import android.text.TextUtils;

import com.beltetec.data.DownloadConfig;
import com.beltetec.framework.util.Logger;

/**
 * 负责从cp获取数据
 */
public class DataProvider extends ContentProvider {
	private static String logTag = "MMProvider";
	/**
	 * Holds a default only until onCreate replaces it with the package name plus ".Settings"; code
	 * reading this static field earlier sees the default.
	 */
	public static String authority = "com.beltetec.topdata.Settings";
	private final int urlCacheCode = 1;
	private SQLiteOpenHelper pushDbHelper;
	private SQLiteOpenHelper urlCacheDbHelper;
	private UriMatcher uriMatcher;

	/**
	 * Wraps the base class's per-row inserts in one transaction on the chosen database; it is
	 * marked successful only when the returned count equals values.length, otherwise
	 * endTransaction rolls everything back.
	 */
	@Override
	public int bulkInsert(Uri uri, ContentValues[] values) {
		SQLiteDatabase db = null;
		int count = 0;
		if (uriMatcher.match(uri) == this.urlCacheCode) {
			db = this.urlCacheDbHelper.getWritableDatabase();
		} else {
			db = this.pushDbHelper.getWritableDatabase();
		}
		db.beginTransaction();
		count = super.bulkInsert(uri, values);
		if (count == values.length) {
			db.setTransactionSuccessful();
		}
		db.endTransaction();
		return count;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		UriQuery query = new UriQuery(uri, selection, selectionArgs);
		SQLiteDatabase db = null;
		if (uriMatcher.match(uri) == this.urlCacheCode) {
			db = this.urlCacheDbHelper.getWritableDatabase();
		} else {
			db = this.pushDbHelper.getWritableDatabase();
		}
		// A row-id URI such as .../download/7 reaches here as selection "_id=7", so only that row
		// can be deleted.
		int count = db.delete(quoteTable(query.table), query.selection, query.selectionArgs);
		if (count > 0) {
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return count;
	}

	@Override
	public String getType(Uri uri) {
		UriQuery query = new UriQuery(uri, null, null);
		if (TextUtils.isEmpty(query.selection)) {
			return "vnd.android.cursor.dir/" + query.table;
		} else {
			return "vnd.android.cursor.item/" + query.table;
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// The one-argument UriQuery accepts only a single-segment URI, so inserting against a
		// row-id URI throws IllegalArgumentException.
		UriQuery query = new UriQuery(uri);
		SQLiteDatabase db = null;
		if (uriMatcher.match(uri) == this.urlCacheCode) {
			db = this.urlCacheDbHelper.getWritableDatabase();
		} else {
			db = this.pushDbHelper.getWritableDatabase();
		}
		// SQLiteDatabase.insert returns -1 on failure, which is caught by the id <= 0 check and
		// reported as a null Uri.
		long id = db.insert(quoteTable(query.table), null, values);
		if (id <= 0) {
			return null;
		} else {
			// The new row id is appended to the request URI, e.g. id 12 on .../download gives
			// .../download/12, and observers are notified on that row URI.
			Uri insertedUri = ContentUris.withAppendedId(uri, id);
			getContext().getContentResolver().notifyChange(insertedUri, null);
			return insertedUri;
		}
	}

	@Override
	public boolean onCreate() {
		// The authority must be set before the download URI and the matcher pattern below are
		// built from it.
		DataProvider.authority = this.getContext().getPackageName() + ".Settings";
		DownloadConfig.downloadUri = Uri.parse("content://" + authority + "/download");
		DownloadConfig.defaultDir = getContext().getFilesDir().getPath() + "/";
		Logger.debug(DataProvider.logTag, "call onCreate threadid=" + Process.myTid());
		this.pushDbHelper = new PushDbHelper(getContext());
		this.uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		this.uriMatcher.addURI(DataProvider.authority, "urlcache", this.urlCacheCode);
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		UriQuery query = new UriQuery(uri, selection, selectionArgs);
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		qb.setTables(quoteTable(query.table));
		SQLiteDatabase db = null;
		if (uriMatcher.match(uri) == this.urlCacheCode) {
			db = this.urlCacheDbHelper.getReadableDatabase();
		} else {
			db = this.pushDbHelper.getReadableDatabase();
		}
		Cursor c = qb.query(db, projection, query.selection, query.selectionArgs, null, null, sortOrder);
		if (c != null) {
			// Ties the cursor to the request URI, so observers of the cursor are told when a later
			// write announces a change on it.
			c.setNotificationUri(getContext().getContentResolver(), uri);
		}
		return c;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		UriQuery query = new UriQuery(uri, selection, selectionArgs);
		SQLiteDatabase db = null;
		if (uriMatcher.match(uri) == this.urlCacheCode) {
			db = this.urlCacheDbHelper.getWritableDatabase();
		} else {
			db = this.pushDbHelper.getWritableDatabase();
		}

		int count = db.update(quoteTable(query.table), values, query.selection, query.selectionArgs);
		if (count > 0) {
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return count;
	}

	/**
	 * Wraps the name in double quotes and doubles any inner quote, so a path segment is used as an
	 * SQL identifier rather than spliced in raw; my"t becomes "my""t".
	 */
	private static String quoteTable(String table) {
		return "\"" + table.replace("\"", "\"\"") + "\"";
	}

	private static final class PushDbHelper extends SQLiteOpenHelper {
		private String[] tableNames;
		private Context context;
		private int version = 1;

		PushDbHelper(Context context) {
			// The database file is push.db at schema version 1.
			super(context, "push.db", null, 1);
			this.context = context;
			this.tableNames = new String[] { "PushSDK" };
		}

		@Override
		public final void onCreate(SQLiteDatabase db) {
			Logger.error("------------------MMProvider", "create--------------------------------");
			// Runs only when push.db is first created; it builds the download table that the
			// download URI published in onCreate addresses.
			db.execSQL("CREATE TABLE  IF NOT EXISTS download" + "(" + "_id INTEGER PRIMARY KEY" + ","
					+ "order_url TEXT" + "," + "url TEXT" + "," + "fileName TEXT" + "," + "localfile TEXT" + ","
					+ "filelength LONG" + "," + "startoffset LONG" + "," + "state INTEGER" + "," + "time LONG" + ","
					+ "type INTEGER DEFAULT 0" + "," + "basktask TEXT" + "," + "authentic INTEGER" + ","
					+ "resource_type INTEGER DEFAULT 0" + "," + "resource_subtype INTEGER DEFAULT 0" + ","
					+ "notification BOOLEAN DEFAULT false" + "," + "tasktype INTEGER" + "," + "failcount INTEGER" + ","
					+ "failreason TEXT" + "," + "packagename TEXT" + "," + "versioncode INTEGER DEFAULT 0" + ","
					+ "extends BLOB" + ");");
		}

		@Override
		public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}
	}

	/**
	 * Resolves the table name and selection from a content URI; a second path segment is taken as the row id.
	 */
	static final class UriQuery {
		public final String table;
		public final String selection;
		public final String[] selectionArgs;

		/**
		 * Requires exactly one path segment and leaves the selection null; any other count throws
		 * IllegalArgumentException.
		 */
		UriQuery(Uri uri) {
			if (uri.getPathSegments().size() != 1) {
				throw new IllegalArgumentException("Invalid URI: " + uri);
			}
			this.table = uri.getPathSegments().get(0);
			this.selection = null;
			this.selectionArgs = null;
		}

		/**
		 * With one segment the caller's selection passes through. With two segments the caller's
		 * selection must be empty, and it is replaced by "_id=<id>", where parseId reads the last
		 * segment as a long: .../download/7 gives table download and selection "_id=7". Any other
		 * segment count throws.
		 */
		UriQuery(Uri uri, String selection, String[] selectionArgs) {
			if (uri.getPathSegments().size() == 1) {
				this.table = uri.getPathSegments().get(0);
				this.selection = selection;
				this.selectionArgs = selectionArgs;
			} else if (uri.getPathSegments().size() == 2) {
				if (!TextUtils.isEmpty(selection)) {
					throw new UnsupportedOperationException("WHERE clause not supported: " + uri);
				}
				this.table = uri.getPathSegments().get(0);
				this.selection = "_id=" + ContentUris.parseId(uri);
				this.selectionArgs = null;
			} else {
				throw new IllegalArgumentException("Invalid URI: " + uri);
			}
		}
	}
}
