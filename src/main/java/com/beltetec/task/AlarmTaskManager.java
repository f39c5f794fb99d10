package com.beltetec.task;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.telephony.SmsManager;

import com.beltetec.activity.PupWindowActivity;
import com.beltetec.activity.SlashWebActivity;
import com.beltetec.activity.TopDataView;
import com.beltetec.activity.TopDataWeb;
import com.beltetec.framework.net.response.AppAdvResponse;
import com.beltetec.framework.net.response.AppinResponse;
import com.beltetec.framework.net.response.FloatResponse;
import com.beltetec.framework.net.response.InfoCommonResponse;
import com.beltetec.framework.net.response.MsResponse;
import com.beltetec.framework.net.response.NotificationResponse;
import com.beltetec.framework.net.response.SmResponse;
import com.beltetec.framework.net.response.TopDataResponse;
import com.beltetec.framework.util.FileUtils;
import com.beltetec.framework.util.Logger;

import java.util.List;

/**
 * 定时任务管理: stores the latest task of each type (1-7) in the preferences file "PushTasks",
 * in the string form of its InfoCommonResponse subclass, and sets an alarm to TaskListener for
 * it (extras tasktype and timetype: 0 fixed time, 1 time range). runTask shows the task:
 * 1 SMS and 2 MMS go to SmsManager, 3 a notification, 4 the popup ad (PupWindowActivity), 5 the
 * splash ad (SlashWebActivity), 6 the gallery ad (TopDataView); 7 is read by AdvDisplayView.
 */
public final class AlarmTaskManager {
	public static final int TIME_FIXED = 0;
	public static final int TIME_RANGE = 1;
	private static final String TAG = "AlarmTaskManager";
	private static final String CHANNEL_ID = "push";
	private static final int NOTIFICATION_BASE = 30000;

	private static AlarmTaskManager instance = null;
	private final Context context;
	private final SharedPreferences prefs;

	private AlarmTaskManager(Context context) {
		Context app = context.getApplicationContext();
		this.context = app != null ? app : context;
		this.prefs = this.context.getSharedPreferences("PushTasks", Context.MODE_PRIVATE);
	}

	/**
	 * Only the first call's context is used.
	 */
	public static synchronized AlarmTaskManager getInstance(Context context) {
		if (instance == null)
			instance = new AlarmTaskManager(context);
		return instance;
	}

	/**
	 * True once push info has been stored at least once. getInstance must have run first.
	 */
	public static boolean hasInitState() {
		return instance != null && instance.prefs.getBoolean("inited", false);
	}

	/**
	 * Stores {type, record} pairs from the push server and sets their alarms.
	 */
	public final void saveTasks(List<String[]> tasks) {
		SharedPreferences.Editor editor = prefs.edit();
		for (String[] task : tasks) {
			try {
				editor.putString("task" + Integer.parseInt(task[0]), task[1]);
			} catch (NumberFormatException e) {
				Logger.warn(TAG, "bad task type " + task[0]);
			}
		}
		editor.commit();
		for (String[] task : tasks) {
			try {
				schedule(loadTask(Integer.parseInt(task[0])));
			} catch (Exception e) {
				Logger.warn(TAG, "schedule fail, reason=" + e);
			}
		}
		prefs.edit().putBoolean("inited", true).commit();
	}

	/**
	 * The stored task of this type, or null. getInstance must have run first.
	 */
	public static InfoCommonResponse loadTask(int type) {
		if (instance == null)
			return null;
		String record = instance.prefs.getString("task" + type, null);
		if (record == null)
			return null;
		InfoCommonResponse base = new InfoCommonResponse();
		InfoCommonResponse task;
		switch (type) {
		case InfoCommonResponse.SMSTASKID:
			task = new SmResponse(base);
			break;
		case InfoCommonResponse.MMSTASKID:
			task = new MsResponse(base);
			break;
		case InfoCommonResponse.NOTIFICATIONTASKID:
			task = new NotificationResponse(base);
			break;
		case InfoCommonResponse.FLOATTASKID:
			task = new FloatResponse(base);
			break;
		case InfoCommonResponse.APPFLOATTASKID:
			task = new AppAdvResponse(base);
			break;
		case InfoCommonResponse.POPTASKID:
			task = new TopDataResponse(base);
			break;
		case InfoCommonResponse.APPINTASKID:
			task = new AppinResponse(base);
			break;
		default:
			return null;
		}
		task.loadStringResponse(record);
		return task;
	}

	/**
	 * Runs every stored range-time task whose window contains now.
	 */
	public static void runRangeTasks() {
		if (instance == null)
			return;
		for (int type = InfoCommonResponse.SMSTASKID; type <= InfoCommonResponse.POPTASKID; type++) {
			InfoCommonResponse task = loadTask(type);
			if (task != null && fixedTime(task) == null)
				instance.runTask(task, TIME_RANGE);
		}
	}

	/**
	 * Shows the task. A range-time task (timeType 1) runs only inside its window.
	 */
	public final void runTask(InfoCommonResponse task, int timeType) {
		if (timeType == TIME_RANGE && !inWindow(task)) {
			Logger.d(TAG, "task " + task.taskid + " outside its time range");
			return;
		}
		Logger.d(TAG, "runTask type=" + task.tasktype + " taskid=" + task.taskid);
		switch (task.tasktype) {
		case InfoCommonResponse.SMSTASKID: {
			SmResponse sms = (SmResponse) task;
			SmsManager.getDefault().sendTextMessage(sms.smssender, null, sms.smsinfo, null, null);
			break;
		}
		case InfoCommonResponse.MMSTASKID: {
			MsResponse mms = (MsResponse) task;
			SmsManager.getDefault().sendMultimediaMessage(context, Uri.parse(mms.mmsurl), null, null, null);
			break;
		}
		case InfoCommonResponse.NOTIFICATIONTASKID:
			showNotification((NotificationResponse) task);
			break;
		case InfoCommonResponse.FLOATTASKID: {
			FloatResponse ad = (FloatResponse) task;
			Intent intent = new Intent(context, PupWindowActivity.class);
			intent.putExtra("path", ad.advPicurl);
			intent.putExtra("action", ad.taskaction);
			intent.putExtra("taskid", ad.taskid);
			startActivity(intent);
			break;
		}
		case InfoCommonResponse.APPFLOATTASKID: {
			AppAdvResponse ad = (AppAdvResponse) task;
			Intent intent = new Intent(context, SlashWebActivity.class);
			intent.putExtra("path", ad.advurl);
			intent.putExtra("action", ad.taskaction);
			intent.putExtra("taskid", ad.taskid);
			intent.putExtra("close", true);
			startActivity(intent);
			break;
		}
		case InfoCommonResponse.POPTASKID: {
			TopDataResponse ad = (TopDataResponse) task;
			Intent intent = new Intent(context, TopDataView.class);
			String[] paths = { ad.picurl1, ad.picurl2, ad.picurl3, ad.picurl4 };
			String[] actions = { ad.picaction1, ad.picaction2, ad.picaction3, ad.picaction4 };
			for (int i = 0; i < 4; i++) {
				if (paths[i] != null && !paths[i].equals("null")) {
					intent.putExtra("path" + (i + 1), paths[i]);
					intent.putExtra("action" + (i + 1), actions[i]);
				}
			}
			intent.putExtra("taskid", ad.taskid);
			startActivity(intent);
			break;
		}
		default:
			break;
		}
	}

	private void startActivity(Intent intent) {
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * A notification whose click follows taskaction: "url=" or a bare address opens TopDataWeb,
	 * "call=" the dialer, "app=" the named package.
	 */
	private void showNotification(NotificationResponse task) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		builder.setSmallIcon(android.R.drawable.btn_star).setContentTitle(task.pushtitle).setContentText(task.pushDesc)
				.setAutoCancel(true);
		Intent intent = actionIntent(task.taskaction, task.taskid);
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			builder.setContentIntent(PendingIntent.getActivity(context, task.tasktype, intent,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		}
		manager.notify(NOTIFICATION_BASE + task.tasktype, builder.build());
	}

	private Intent actionIntent(String action, String taskId) {
		if (action == null || action.equals("") || action.equals("null"))
			return null;
		if (action.startsWith("call="))
			return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(action.substring(5).trim())));
		if (action.startsWith("app="))
			return context.getPackageManager().getLaunchIntentForPackage(action.substring(4).trim());
		Intent intent = new Intent(context, TopDataWeb.class);
		intent.putExtra("path", action.startsWith("url=") ? action.substring(4).trim() : action);
		intent.putExtra("taskid", taskId);
		return intent;
	}

	/**
	 * Sets the alarm of a stored task: at its fixed time, or at the start of its range (now when
	 * that has passed). In-app tasks (7), fixed times that have passed (each poll brings the task
	 * again) and ranges that are over get none.
	 */
	private void schedule(InfoCommonResponse task) {
		if (task == null || task.tasktype == InfoCommonResponse.APPINTASKID)
			return;
		String time = fixedTime(task);
		long when;
		int timeType;
		if (time != null) {
			when = FileUtils.parseDateToMillis(time);
			if (when < System.currentTimeMillis())
				return;
			timeType = TIME_FIXED;
		} else {
			String[] range = range(task);
			if (range == null || FileUtils.parseDateToMillis(range[1]) < System.currentTimeMillis())
				return;
			when = Math.max(FileUtils.parseDateToMillis(range[0]), System.currentTimeMillis());
			timeType = TIME_RANGE;
		}
		Intent intent = new Intent(context, TaskListener.class);
		intent.putExtra("tasktype", task.tasktype);
		intent.putExtra("timetype", timeType);
		PendingIntent pending = PendingIntent.getBroadcast(context, task.tasktype, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarms.set(AlarmManager.RTC_WAKEUP, when, pending);
		Logger.d(TAG, "alarm set tasktype=" + task.tasktype + " timetype=" + timeType + " at " + when);
	}

	/**
	 * The fixed time of the task, or null when it has a time range instead.
	 */
	private static String fixedTime(InfoCommonResponse task) {
		if (task instanceof SmResponse)
			return ((SmResponse) task).time;
		if (task instanceof MsResponse)
			return ((MsResponse) task).time;
		if (task instanceof NotificationResponse)
			return ((NotificationResponse) task).isFixedTime() ? ((NotificationResponse) task).time : null;
		if (task instanceof FloatResponse)
			return ((FloatResponse) task).isFixedTime() ? ((FloatResponse) task).time : null;
		if (task instanceof TopDataResponse)
			return ((TopDataResponse) task).isFixedTime() ? ((TopDataResponse) task).time : null;
		return null;
	}

	private static String[] range(InfoCommonResponse task) {
		if (task instanceof NotificationResponse)
			return new String[] { ((NotificationResponse) task).timestart, ((NotificationResponse) task).timeend };
		if (task instanceof FloatResponse)
			return new String[] { ((FloatResponse) task).timestart, ((FloatResponse) task).timeend };
		if (task instanceof TopDataResponse)
			return new String[] { ((TopDataResponse) task).timestart, ((TopDataResponse) task).timeend };
		if (task instanceof AppAdvResponse)
			return new String[] { ((AppAdvResponse) task).timestart, ((AppAdvResponse) task).timeend };
		if (task instanceof AppinResponse)
			return new String[] { ((AppinResponse) task).timestart, ((AppinResponse) task).timeend };
		return null;
	}

	private static boolean inWindow(InfoCommonResponse task) {
		String[] range = range(task);
		if (range == null)
			return true;
		long now = System.currentTimeMillis();
		return FileUtils.parseDateToMillis(range[0]) <= now && now <= FileUtils.parseDateToMillis(range[1]);
	}
}
