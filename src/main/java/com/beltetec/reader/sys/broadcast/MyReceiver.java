/*
 * Handles broadcasts from the JPush SDK by dispatching on the intent action in onReceive. Custom
 * messages go through processCustomMessage, which may show a toast, update the stored coin value
 * and rebroadcast, then posts a notification and, when the app is in the foreground, broadcasts a
 * request to hide the new-message dot. Arriving notifications are only logged. A tapped
 * notification can launch MainNewUIActivity with the push extras attached. The NotificationManager
 * is fetched once per receiver instance and kept for later notifications.
 */
package com.beltetec.reader.sys.broadcast;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.newui.activity.MainNewUIActivity;
import com.beltetec.reader.util.AppUtils;
import com.beltetec.reader.util.NotificationHelper;
import com.beltetec.reader.util.StringUtils;
import com.beltetec.reader.util.T;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "MyReceiver";

	/**
	 * Filled lazily on the first onReceive so that processCustomMessage can pass it to
	 * NotificationHelper.
	 */
	private NotificationManager nm;

	@Override
	public void onReceive(Context context, Intent intent) {

		if (nm == null) {
			nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		Bundle bundle = intent.getExtras();
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			Log.d(TAG, "JPush用户注册成功");
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.d(TAG, "接受到推送下来的自定义消息");
			processCustomMessage(context, bundle);
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Log.d(TAG, "接受到推送下来的通知");
			receivingNotification(context, bundle);
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.d(TAG, "用户点击打开了通知");
			openNotification(context, bundle);
		} else {
			Log.d(TAG, "Unhandled intent - " + intent.getAction());
		}
		
	}

	private void processCustomMessage(Context context, Bundle bundle) {
		String title = bundle.getString(JPushInterface.EXTRA_TITLE);
		String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
		// A message without a title is dropped entirely: no toast, no coin update, no notification
		// and no red-dot broadcast.
		if (StringUtils.isNullOrEmpty(title)) {
			Log.w(TAG,"Unexpected: empty title (friend). Give up");
			return;
		}
		String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
		try {
			JSONObject extrasJson = new JSONObject(extras);
			// optInt yields 0 when action_id is missing or not numeric, so such messages match
			// neither case but still reach the notification below.
			switch (extrasJson.optInt("action_id")) {
			case 1:

				T.showShort(context, message);
				break;
			case 2: // 用户修改阅读币和vip
				// optInt gives 0 when coin is absent, so a case-2 message without it passes 0 to
				// updateCoinAll.
				int coin = extrasJson.optInt("coin");
				UserDao userDao = new UserDao(context);
				userDao.updateCoinAll(coin);
				System.out.println("推送信息");
				// Components listening for this action string learn that the coin value changed
				// after it has been stored.
				Intent mIntent = new Intent("用户修改阅读币和vip");
				context.sendBroadcast(mIntent);
				T.showShort(context, message);
				break;
			}
			NotificationHelper.showMessageNotification(context, nm, title, message, extrasJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (!AppUtils.isBackground(context)) {
			// 前台时通知隐藏新消息红点。
			Intent mIntent = new Intent("隐藏有新消息的红点");
			context.sendBroadcast(mIntent);
		}
	}

	// 接收通知
	private void receivingNotification(Context context, Bundle bundle) {
		// Arriving notifications are only logged here; this method shows and stores nothing.
		String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
		Log.d(TAG, " title : " + title);
		String message = bundle.getString(JPushInterface.EXTRA_ALERT);
		Log.d(TAG, "message : " + message);
		String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
		Log.d(TAG, "extras : " + extras);
	}

	// 点击通知(打开activity)
	private void openNotification(Context context, Bundle bundle) {
		String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
		String myValue = "";
		try {
			// optString returns an empty string when myKey is absent, so a payload without it is
			// treated the same as one with an empty value.
			myValue = new JSONObject(extras).optString("myKey");
		} catch (Exception e) {
			Log.w(TAG, "Unexpected: extras is not a valid json", e);
			return;
		}

		// Only an empty myKey starts the activity. The whole push bundle is copied into the
		// intent, and NEW_TASK is set because the start comes from a receiver context rather than
		// an activity.
		if ("".equals(myValue)) {
			// 打开自定义的Activity
			Intent mIntent = new Intent(context, MainNewUIActivity.class);
			mIntent.putExtras(bundle);
			mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(mIntent);
		} else if ("".equals(myValue)) {
			Intent mIntent = new Intent(context, MainNewUIActivity.class);
			mIntent.putExtras(bundle);
			mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(mIntent);
		}
	}

}
