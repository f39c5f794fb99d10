package com.beltetec.data;

import android.app.NotificationManager;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;

import com.beltetec.framework.util.FileUtils;
import com.beltetec.framework.util.Logger;
import com.beltetec.service.CoreService;
import com.beltetec.service.ITopDataListener;
import com.beltetec.service.TopDataItem;
import com.beltetec.service.TopDataParams;

import java.io.File;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 下载管理: keeps the rows of the download table, runs one DownloadTask per row on
 * DownloadUrlLoader, and passes progress on to the registered ITopDataListeners and to the
 * row's DownloadNotification. Rows are keyed by file name (the download tag).
 * <p>
 * States: 0 waiting, 2 downloading, 3 paused, 4 finished, 255 failed.
 */
public final class DownloadManager {
	static final int NOTIFICATION_BASE = 20000;
	/** Delay before a failed download is tried again. */
	static final long RETRY_DELAY = 60000L;

	String logTag = "DownloadManager";
	private final CoreService service;
	private final Map<Integer, DownloadTask> tasks = new ConcurrentHashMap<Integer, DownloadTask>();
	private final Map<Integer, DownloadNotification> notifications = new ConcurrentHashMap<Integer, DownloadNotification>();
	private final Map<Integer, long[]> lastReports = new ConcurrentHashMap<Integer, long[]>();
	private final RemoteCallbackList<ITopDataListener> listeners = new RemoteCallbackList<ITopDataListener>();
	private Timer retryTimer = null;

	public DownloadManager(CoreService service) {
		this.service = service;
		attachProvider(service);
		DownloadUrlLoader.getInstance2(service).setSimultaneousCount(2);
	}

	/**
	 * Makes sure DataProvider has been created in this process: its onCreate points
	 * DownloadConfig.downloadUri at this package's authority ("&lt;package&gt;.Settings").
	 */
	public static void attachProvider(Context context) {
		ContentProviderClient client = context.getContentResolver()
				.acquireContentProviderClient(context.getPackageName() + ".Settings");
		if (client != null)
			client.release();
	}

	public final void addListener(ITopDataListener listener) {
		if (listener != null)
			listeners.register(listener);
	}

	public final void removeListener(ITopDataListener listener) {
		if (listener != null)
			listeners.unregister(listener);
	}

	/**
	 * Starts or resumes the download of params.downloadUrl, stored under params.downloadTag (or
	 * the last path segment of the url). Returns the row's uri, or null for a request without url.
	 */
	public final String startDownload(TopDataParams params) {
		if (params == null || TextUtils.isEmpty(params.downloadUrl))
			return null;
		String fileName = params.downloadTag;
		if (TextUtils.isEmpty(fileName))
			fileName = Uri.parse(params.downloadUrl).getLastPathSegment();
		if (TextUtils.isEmpty(fileName))
			fileName = FileUtils.getCurrentTimestamp();
		Uri uri = findRow(fileName, null);
		if (uri == null) {
			ContentValues values = new ContentValues();
			values.put("order_url", params.orderUrl == null ? "" : params.orderUrl);
			values.put("url", params.downloadUrl);
			values.put("fileName", fileName);
			values.put("localfile", TextUtils.isEmpty(params.localFileName)
					? DownloadConfig.getStorageDir(service) + FileUtils.removeInvalidChars(fileName) : params.localFileName);
			values.put("filelength", params.length > 0 ? params.length : 0);
			values.put("startoffset", 0);
			values.put("state", 0);
			values.put("time", System.currentTimeMillis());
			values.put("type", 0);
			values.put("basktask", TextUtils.isEmpty(params.backtask) ? "false" : params.backtask);
			values.put("authentic", 0);
			values.put("resource_type", params.resType);
			values.put("resource_subtype", params.resSubtype);
			values.put("notification", params.notification ? "true" : "false");
			values.put("tasktype", params.taskType);
			values.put("failcount", 0);
			values.put("versioncode", 0);
			if (params.extendData != null)
				values.put("extends", params.extendData);
			uri = service.getContentResolver().insert(DownloadConfig.downloadUri, values);
			if (uri == null) {
				Logger.error(logTag, "insert download row fail, file=" + fileName);
				return null;
			}
		} else {
			ContentValues values = new ContentValues();
			values.put("url", params.downloadUrl);
			values.put("failcount", 0);
			service.getContentResolver().update(uri, values, null, null);
		}
		start(uri);
		return uri.toString();
	}

	/**
	 * Starts the row's task unless it is already running or its file is complete.
	 */
	final synchronized void start(Uri uri) {
		TopDataParams params = DownloadDao.queryParams(service, uri);
		if (params == null)
			return;
		int rowId = (int) ContentUris.parseId(uri);
		DownloadTask running = tasks.get(rowId);
		if (running != null && !running.stopped)
			return;
		DownloadTask task = new DownloadTask(service, uri, params);
		File file = new File(task.localFile);
		long offset = file.exists() ? file.length() : 0;
		if (params.notification && !notifications.containsKey(rowId)) {
			DownloadNotification notification = new DownloadNotification();
			notification.init(rowId, service, task.fileLength, task.fileName, 0);
			notifications.put(rowId, notification);
			notify(rowId, notification);
		}
		if (task.fileLength > 0 && offset >= task.fileLength) {
			ContentValues values = new ContentValues();
			values.put("state", 4);
			values.put("startoffset", offset);
			service.getContentResolver().update(uri, values, null, null);
			updateProgressState(rowId, params, offset, task.fileLength, 4);
			return;
		}
		tasks.put(rowId, task);
		Logger.info(logTag, "start download " + params.downloadUrl + " offset=" + offset + " row=" + uri);
		DownloadUrlLoader.getInstance2(service).loadUrl(params.downloadUrl,
				new RangeRequest(service, offset, task.fileLength, params.resType), task);
	}

	/**
	 * Stops the download and marks its row paused (state 3).
	 */
	public final void pauseDownload(String pkgName, String url, String fileName) {
		Uri uri = findRow(fileName, url);
		if (uri == null)
			return;
		int rowId = (int) ContentUris.parseId(uri);
		stop(rowId);
		ContentValues values = DownloadDao.queryValues(service, uri);
		if (values == null || "4".equals(values.getAsString("state")))
			return;
		long offset = localLength(values.getAsString("localfile"));
		ContentValues update = new ContentValues();
		update.put("state", 3);
		update.put("startoffset", offset);
		service.getContentResolver().update(uri, update, null, null);
		updateProgressState(rowId, DownloadDao.queryParams(service, uri), offset, toLong(values.getAsString("filelength")), 3);
	}

	/**
	 * Stops the download, deletes its partial file and its row.
	 */
	public final void cancelDownload(String pkgName, String url, String fileName) {
		removeDownload(url, fileName, true, "cancel");
	}

	/**
	 * Stops the download if it runs and deletes its row; the file only when deleteFile is true.
	 */
	public final void deleteDownload(String pkgName, String url, String fileName, boolean deleteFile) {
		removeDownload(url, fileName, deleteFile, "delete");
	}

	private void removeDownload(String url, String fileName, boolean deleteFile, String tag) {
		Uri uri = findRow(fileName, url);
		if (uri == null)
			return;
		int rowId = (int) ContentUris.parseId(uri);
		stop(rowId);
		ContentValues values = DownloadDao.queryValues(service, uri);
		if (values == null)
			return;
		if (deleteFile)
			FileUtils.deleteFile(values.getAsString("localfile"));
		service.getContentResolver().delete(uri, null, null);
		cancelNotification(rowId);
		lastReports.remove(rowId);
		notifyStatus(values.getAsString("fileName"), tag);
	}

	/**
	 * Stops the row's running task, if any.
	 */
	final void stop(int rowId) {
		DownloadTask task = tasks.remove(rowId);
		if (task == null)
			return;
		DownloadUrlLoader.getInstance2(service).cancelRequest(task.params.downloadUrl, (String) null);
		if (!task.stopped)
			task.onEnd();
	}

	/**
	 * Number of rows in the download table.
	 */
	public final int getCount() {
		Cursor cursor = service.getContentResolver().query(DownloadConfig.downloadUri, null,
				DownloadConfig.buildFileNameSelection(null), null, null);
		if (cursor == null)
			return 0;
		try {
			return cursor.getCount();
		} finally {
			cursor.close();
		}
	}

	/**
	 * The row at index (in insertion order), or null.
	 */
	public final TopDataItem getItem(int index) {
		Cursor cursor = service.getContentResolver().query(DownloadConfig.downloadUri, null,
				DownloadConfig.buildFileNameSelection(null), null, "_id");
		if (cursor == null)
			return null;
		try {
			return cursor.moveToPosition(index) ? readItem(cursor) : null;
		} finally {
			cursor.close();
		}
	}

	/**
	 * Builds an item from the cursor's current download row. While the file is incomplete its
	 * present length counts as the offset.
	 */
	public static TopDataItem readItem(Cursor cursor) {
		TopDataItem item = new TopDataItem();
		item.mState = cursor.getInt(cursor.getColumnIndex("state"));
		item.mUrl = cursor.getString(cursor.getColumnIndex("url"));
		item.mFileName = cursor.getString(cursor.getColumnIndex("fileName"));
		item.mLocalFile = cursor.getString(cursor.getColumnIndex("localfile"));
		item.mUri = ContentUris.withAppendedId(DownloadConfig.downloadUri,
				cursor.getLong(cursor.getColumnIndex("_id"))).toString();
		item.mFileLength = cursor.getLong(cursor.getColumnIndex("filelength"));
		item.mStartOffset = Math.max(cursor.getLong(cursor.getColumnIndex("startoffset")), localLength(item.mLocalFile));
		item.mTimeToDownload = cursor.getLong(cursor.getColumnIndex("time"));
		item.mBackTask = cursor.getString(cursor.getColumnIndex("basktask"));
		item.mAuthentic = cursor.getInt(cursor.getColumnIndex("authentic"));
		item.mResType = cursor.getInt(cursor.getColumnIndex("resource_type"));
		item.mResSubtype = cursor.getInt(cursor.getColumnIndex("resource_subtype"));
		item.mPackageName = cursor.getString(cursor.getColumnIndex("packagename"));
		item.mVersionCode = cursor.getInt(cursor.getColumnIndex("versioncode"));
		item.mExtends = cursor.getBlob(cursor.getColumnIndex("extends"));
		return item;
	}

	/**
	 * Reports a progress step. Repeated reports with the same offset and state are dropped.
	 */
	public final void updateProgressState(int rowId, TopDataParams params, long offset, long fileLength, int state) {
		long now = System.currentTimeMillis();
		long[] last = lastReports.get(rowId);
		if (last != null && last[0] == offset && last[1] == state)
			return;
		float speed = 0;
		if (last != null && now > last[2] && offset > last[0])
			speed = (offset - last[0]) / 1024f / ((now - last[2]) / 1000f);
		lastReports.put(rowId, new long[] { offset, state, now });
		if (state == 4 || state == 255)
			tasks.remove(rowId);

		DownloadNotification notification = notifications.get(rowId);
		if (notification != null) {
			if (state == 4) {
				notification.showComplete();
				notifications.remove(rowId);
			} else if (state == 255) {
				notification.showError(offset, fileLength);
			} else {
				notification.updateInfo(offset, fileLength);
			}
			notify(rowId, notification);
		}
		if (params == null)
			return;
		String localFile = params.localFileName;
		String fileName = params.downloadTag;
		synchronized (listeners) {
			int count = listeners.beginBroadcast();
			for (int i = 0; i < count; i++) {
				try {
					listeners.getBroadcastItem(i).onDownloadProgress(params.downloadUrl, localFile, fileName, offset,
							fileLength, state, (long) speed, "true".equals(params.backtask) ? 1 : 0, 0, params.resType, 0f);
				} catch (RemoteException e) {
					Logger.warn(logTag, "onDownloadProgress fail, reason=" + e);
				}
			}
			listeners.finishBroadcast();
		}
	}

	public final void forceUpdateProgress(int rowId, TopDataParams params, long offset, long fileLength) {
		lastReports.remove(rowId);
		updateProgressState(rowId, params, offset, fileLength, 2);
	}

	/**
	 * Shows an error text to the user (code 99: the download failed).
	 */
	public final void notifyError(int code, String text) {
		Logger.warn(logTag, "notifyError code=" + code + " text=" + text);
		if (text != null)
			FileUtils.showToast(service, text);
	}

	/**
	 * Tries a failed row again after RETRY_DELAY, if it is still failed then.
	 */
	public final synchronized void scheduleLaterDownload(final Uri uri) {
		if (retryTimer == null)
			retryTimer = new Timer("download-retry", true);
		retryTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				ContentValues values = DownloadDao.queryValues(service, uri);
				if (values != null && "255".equals(values.getAsString("state")))
					start(uri);
			}
		}, RETRY_DELAY);
	}

	/**
	 * Stops every running download and the retry timer (service shutdown).
	 */
	public final synchronized void shutdown() {
		for (Integer rowId : tasks.keySet())
			stop(rowId);
		if (retryTimer != null) {
			retryTimer.cancel();
			retryTimer = null;
		}
		listeners.kill();
	}

	private void notifyStatus(String fileName, String tag) {
		synchronized (listeners) {
			int count = listeners.beginBroadcast();
			for (int i = 0; i < count; i++) {
				try {
					listeners.getBroadcastItem(i).onStatusChanged(fileName, tag);
				} catch (RemoteException e) {
					Logger.warn(logTag, "onStatusChanged fail, reason=" + e);
				}
			}
			listeners.finishBroadcast();
		}
	}

	private void notify(int rowId, DownloadNotification notification) {
		try {
			NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
			manager.notify(NOTIFICATION_BASE + rowId, notification);
		} catch (Exception e) {
			Logger.warn(logTag, "notify fail, reason=" + e);
		}
	}

	private void cancelNotification(int rowId) {
		notifications.remove(rowId);
		NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(NOTIFICATION_BASE + rowId);
	}

	/**
	 * The row for fileName, or else the first row with this url; null when there is none.
	 */
	private Uri findRow(String fileName, String url) {
		ContentResolver resolver = service.getContentResolver();
		if (!TextUtils.isEmpty(fileName)) {
			Cursor cursor = resolver.query(DownloadConfig.downloadUri, new String[] { "_id" },
					DownloadConfig.buildFileNameSelection(fileName), null, null);
			if (cursor != null) {
				try {
					if (cursor.moveToFirst())
						return ContentUris.withAppendedId(DownloadConfig.downloadUri, cursor.getLong(0));
				} finally {
					cursor.close();
				}
			}
		}
		if (!TextUtils.isEmpty(url)) {
			Uri[] uris = DownloadDao.queryUrisByUrl(service, url);
			if (uris != null && uris.length > 0)
				return uris[0];
		}
		return null;
	}

	private static long localLength(String path) {
		if (path == null)
			return 0;
		File file = new File(path);
		return file.exists() ? file.length() : 0;
	}

	private static long toLong(String value) {
		try {
			return Long.parseLong(value);
		} catch (Exception e) {
			return 0;
		}
	}
}
