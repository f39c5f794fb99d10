package com.beltetec.service;

import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.beltetec.data.DownloadDao;
import com.beltetec.data.DownloadManager;
import com.beltetec.data.PreferenceHelper;
import com.beltetec.framework.core.XmlData;
import com.beltetec.framework.net.NetworkClient;
import com.beltetec.framework.net.push.AppConfig;
import com.beltetec.framework.net.push.RequestHeader;
import com.beltetec.framework.request.BusinessManager;
import com.beltetec.framework.util.Logger;
import com.beltetec.framework.util.NetworkManager;
import com.beltetec.task.AlarmTaskManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 推送服务 (PushNotiService). Polls the push server every 15 minutes (and on the
 * "getpushinfo" broadcast), stores the tasks it answers with in AlarmTaskManager, and hosts the
 * download binder that DataManager binds to.
 * <p>
 * The server address comes from {@link #serverUrl}; while that is empty it is read from the
 * manifest meta-data BELTETEC_SERVERURL.
 */
public class CoreService extends Service {
	private static final String TAG = "PushNotiService";
	/** Message type of a push-info request (the ad report uses 0x00010004). */
	public static final int MSG_PUSH_INFO = 0x00010001;
	/** How often the open window runs the range tasks, and how long a window stays open. */
	private static final long TICK_MILLIS = 5 * 60 * 1000L;
	private static final long WINDOW_MILLIS = 30 * 60 * 1000L;

	/** Push and report server; empty until set or read from the meta-data. */
	public static String serverUrl = "";

	public interface FinishCallback {
		void onFinished();
	}

	public DataService dataService = null;
	Timer mainTimer = null;
	Timer reportTimer = null;
	private TopDataNotiReceiver notiReceiver = null;
	private CoreServiceWrapper worker = null;
	private boolean userQuit = false;

	/**
	 * Reads BELTETEC_SERVERURL from the manifest meta-data when serverUrl is still empty.
	 */
	public static synchronized String loadServerUrl(Context context) {
		if (TextUtils.isEmpty(serverUrl)) {
			try {
				ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
						PackageManager.GET_META_DATA);
				Object value = info.metaData == null ? null : info.metaData.get("BELTETEC_SERVERURL");
				if (value != null)
					serverUrl = value.toString();
			} catch (Exception e) {
				Logger.warn(TAG, "loadServerUrl fail, reason=" + e);
			}
		}
		return serverUrl;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Logger.log(TAG, "onCreate");
		loadServerUrl(this);
		PreferenceHelper.getInstance(this).putBoolean("isServiceRunning", true);
		dataService = new DataService();
		notiReceiver = new TopDataNotiReceiver(this);
		if (Build.VERSION.SDK_INT >= 33)
			registerReceiver(notiReceiver, notiReceiver.getIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
		else
			registerReceiver(notiReceiver, notiReceiver.getIntentFilter());
		worker = new CoreServiceWrapper(this, this);
		worker.start();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return dataService;
	}

	@Override
	public void onDestroy() {
		Logger.log(TAG, "onDestroy");
		if (worker != null) {
			worker.running = false;
			worker.interrupt();
		}
		if (notiReceiver != null)
			unregisterReceiver(notiReceiver);
		setProcessLockFlag();
		dataService.downloadManager.shutdown();
		PreferenceHelper.getInstance(this).putBoolean("isServiceRunning", false);
		super.onDestroy();
	}

	/**
	 * Fetches the push info on a new thread.
	 */
	public final void getPushInfo() {
		new Thread(new PushInfoTask(this, new CoreServiceCallback(this)), "getpushinfo").start();
	}

	/**
	 * The 15-minute poll of CoreServiceWrapper.
	 */
	final void doPeriodicWork() {
		getPushInfo();
	}

	/**
	 * After a fetch: a server that asked the service not to run stops it.
	 */
	final void handleOptFinished() {
		PreferenceHelper prefs = PreferenceHelper.getInstance(this);
		if (prefs.getBoolean("isGetPushInfoSuccess") && !prefs.getBoolean("isNeedRun")) {
			Logger.log(TAG, "server says no need to run, stopSelf");
			stopSelf();
		}
	}

	/**
	 * Opens a window (screen on) in which the range tasks are run every TICK_MILLIS while the
	 * user is outside the host app; it closes after WINDOW_MILLIS.
	 */
	final synchronized void startProcessLock() {
		if (mainTimer != null)
			return;
		mainTimer = new Timer("push-tick", true);
		mainTimer.schedule(new CoreTimerTask(this), TICK_MILLIS, TICK_MILLIS);
		reportTimer = new Timer("push-window", true);
		reportTimer.schedule(new EndTimerTask(this), WINDOW_MILLIS);
	}

	/**
	 * Closes the current window, if one is open.
	 */
	final synchronized void setProcessLockFlag() {
		if (mainTimer != null) {
			mainTimer.cancel();
			mainTimer = null;
		}
		if (reportTimer != null) {
			reportTimer.cancel();
			stopAutoReportTask();
		}
	}

	final void stopAutoReportTask() {
		reportTimer = null;
	}

	final void onTimerTick() {
		if (userQuit) {
			AlarmTaskManager.getInstance(this);
			AlarmTaskManager.runRangeTasks();
		}
	}

	final void setUserQuit(boolean quit) {
		userQuit = quit;
	}

	/**
	 * Saves the app credentials from the meta-data of context (this service when null) again,
	 * re-reads the channel ids, and fetches the push info when fetchNow is set.
	 */
	final void reinit(Context context, boolean fetchNow) {
		Context ctx = context != null ? context : this;
		try {
			ApplicationInfo info = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(),
					PackageManager.GET_META_DATA);
			if (info.metaData != null && info.metaData.get("BELTETEC_APPID") != null)
				AppConfig.saveAppCredentials(ctx, info.metaData.get("BELTETEC_APPID").toString(),
						String.valueOf(info.metaData.get("BELTETEC_APPSEC")));
		} catch (Exception e) {
			Logger.warn(TAG, "reinit fail, reason=" + e);
		}
		AppConfig.channelId = null;
		AppConfig.loadChannelIds(ctx);
		if (fetchNow)
			getPushInfo();
	}

	/**
	 * Reports a finished download of url for task taskId (status 0) to the server, as an ad report
	 * with source "6".
	 */
	public final void startDownload(String url, String taskId, int status) {
		if (TextUtils.isEmpty(url))
			return;
		BusinessManager.getInstance(this).sendAdvRequest("6", url, taskId, status);
	}

	/**
	 * Asks the server for push info: a header-only request of type MSG_PUSH_INFO. A successful
	 * answer carries an XML item
	 * &lt;tasks needrun="1"&gt;&lt;task type="N"&gt;record&lt;/task&gt;...&lt;/tasks&gt;, where each record is
	 * the stored form of an InfoCommonResponse subclass.
	 */
	final void fetchPushInfo(FinishCallback callback) {
		try {
			ArrayList<NameValuePair> headers = new ArrayList<NameValuePair>();
			NetworkInfo network = NetworkManager.getActiveNetworkInfo(this);
			if (network != null)
				headers.add(new BasicNameValuePair("X-Up-Bearer-Type", NetworkManager.isWifi(network) ? "wlan" : network.getExtraInfo()));
			RequestHeader header = new RequestHeader(this, MSG_PUSH_INFO, (int) System.currentTimeMillis());
			NetworkClient.NetworkResult result = new NetworkClient(this).sendRequest(serverUrl, null, headers, header, null);
			Logger.debug(TAG, "getPushInfo result=" + result);
			if (result.status == 0 && result.response.getHeader().returnCode == 0) {
				PushInfoParser parser = new PushInfoParser();
				XmlData data = (XmlData) result.response.getPrimaryItem();
				if (data != null)
					data.parse(parser);
				AlarmTaskManager.getInstance(this).saveTasks(parser.tasks);
				PreferenceHelper prefs = PreferenceHelper.getInstance(this);
				prefs.putBoolean("isNeedRun", parser.needRun);
				prefs.putBoolean("isGetPushInfoSuccess", true);
			}
		} catch (Exception e) {
			Logger.warn(TAG, "getPushInfo fail, reason=" + e);
		} finally {
			if (callback != null)
				callback.onFinished();
		}
	}

	private static final class PushInfoTask implements Runnable {
		final CoreService service;
		final FinishCallback callback;

		PushInfoTask(CoreService service, FinishCallback callback) {
			this.service = service;
			this.callback = callback;
		}

		@Override
		public void run() {
			service.fetchPushInfo(callback);
		}
	}

	/**
	 * Collects {type, record} pairs of the &lt;task&gt; elements and the needrun attribute (default 1).
	 */
	static final class PushInfoParser extends DefaultHandler {
		final List<String[]> tasks = new ArrayList<String[]>();
		boolean needRun = true;
		private String type = null;
		private StringBuilder text = null;

		@Override
		public void startElement(String uri, String localName, String qName, Attributes attributes) {
			String name = TextUtils.isEmpty(qName) ? localName : qName;
			if ("tasks".equals(name)) {
				needRun = !"0".equals(attributes.getValue("needrun"));
			} else if ("task".equals(name)) {
				type = attributes.getValue("type");
				text = new StringBuilder();
			}
		}

		@Override
		public void characters(char[] ch, int start, int length) {
			if (text != null)
				text.append(ch, start, length);
		}

		@Override
		public void endElement(String uri, String localName, String qName) {
			if (text != null) {
				tasks.add(new String[] { type, text.toString().trim() });
				text = null;
			}
		}
	}

	/**
	 * The download binder. The AIDL method names follow the interface; each one does what its
	 * DataManager caller means (see the notes on each).
	 */
	public final class DataService extends TopDataService.Stub {
		public final DownloadManager downloadManager;

		DataService() {
			downloadManager = new DownloadManager(CoreService.this);
		}

		/** Completion report of a download (reportUrl, taskId). */
		@Override
		public void putSetting(String reportUrl, String taskId) {
			if (reportUrl != null)
				startDownload(reportUrl, taskId, 0);
		}

		@Override
		public int getCount() {
			return downloadManager.getCount();
		}

		@Override
		public TopDataItem getItem(int index, String tag) {
			return downloadManager.getItem(index);
		}

		/** DataManager.startDownload(pkgName, url, fileLength, force, fileName, resType, resSubType, extra, priority). */
		@Override
		public String submitTask(String pkgName, String url, long fileLength, boolean force, String fileName,
				int resType, int resSubType, byte[] extra, byte priority) {
			if (force)
				downloadManager.deleteDownload(pkgName, url, fileName, true);
			TopDataParams params = new TopDataParams("", url, fileName, null, fileLength, true, "false", resType,
					resSubType, extra, priority);
			return downloadManager.startDownload(params);
		}

		/** DataManager.startDownload(context, params). */
		@Override
		public String queryData(TopDataParams params) {
			return downloadManager.startDownload(params);
		}

		/** DataManager.cancelDownload(pkgName, url, fileName). */
		@Override
		public void putValue(String pkgName, String url, String fileName) {
			downloadManager.cancelDownload(pkgName, url, fileName);
		}

		/** DataManager.pauseDownload(pkgName, url, fileName). */
		@Override
		public void removeValue(String pkgName, String url, String fileName) {
			downloadManager.pauseDownload(pkgName, url, fileName);
		}

		/** DataManager.deleteDownload(context, pkgName, url, fileName, deleteFile). */
		@Override
		public void putFlag(String pkgName, String url, String fileName, boolean deleteFile) {
			downloadManager.deleteDownload(pkgName, url, fileName, deleteFile);
		}

		/** DataManager.showToastMessage(code, text). */
		@Override
		public void removeItem(int code, String text) {
			downloadManager.notifyError(code, text);
		}

		@Override
		public void registerCallback(ITopDataListener listener) {
			downloadManager.addListener(listener);
		}

		@Override
		public void unregisterCallback(ITopDataListener listener) {
			downloadManager.removeListener(listener);
		}

		/** Cancels the download of row id. */
		@Override
		public void cancelTask(int id) {
			ContentValues values = DownloadDao.getValuesById(CoreService.this, id);
			if (values != null)
				downloadManager.cancelDownload(null, values.getAsString("url"), values.getAsString("fileName"));
		}

		/** Pauses the download of row id. */
		@Override
		public void stopTask(int id) {
			ContentValues values = DownloadDao.getValuesById(CoreService.this, id);
			if (values != null)
				downloadManager.pauseDownload(null, values.getAsString("url"), values.getAsString("fileName"));
		}
	}
}
