/*
 * Posts one message notification whose tap target is chosen from the action_id in the extras JSON.
 * Every call uses the same notification id and PendingIntent request code, so a new message
 * replaces the one before it.
 */
package com.beltetec.reader.util;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.beltetec.reader.newui.activity.MainNewUIActivity;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.zy.bb.R;

import org.json.JSONObject;

public class NotificationHelper {

	@SuppressWarnings("deprecation")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public static void showMessageNotification(Context context, NotificationManager nm, String title, String message,
											   JSONObject extrasJson){

		Navigator navigator = new Navigator(context);

		Intent resultIntent;

		// optInt returns 0 when action_id is absent, which falls through to the default
		// main-screen target; extrasJson itself must not be null.
		int action_id = extrasJson.optInt("action_id");
		switch (action_id) {
		case 1:// 跳转到评论列表
			String comment_id = extrasJson.optString("comment_id");
			resultIntent = navigator.getReCommentsIntent(comment_id);
			break;
		case 2:// 到主界面
			resultIntent = new Intent(context, MainNewUIActivity.class);
			break;
		case 3:// 活动
			String url = extrasJson.optString("url");
			resultIntent = navigator.getActivityHtmlIntent("活动", url);
			break;
		default:
			resultIntent = new Intent(context, MainNewUIActivity.class);
			break;
		}

		resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

		// FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with request code 0, so the extras
		// of an older target are not reused.
		PendingIntent resultPendingIntent = PendingIntent.getActivity(
				context,
				0,
				resultIntent,
				PendingIntent.FLAG_CANCEL_CURRENT);

		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon);

		// Auto-cancel removes the notification once tapped; DEFAULT_ALL turns on the default
		// sound, vibration and lights.
		Notification n = new NotificationCompat.Builder(context)
				.setLargeIcon(bitmap)
				.setSmallIcon(R.drawable.class_icon)
				.setCategory(Notification.CATEGORY_MESSAGE)
				.setContentTitle(title)
				.setContentText(message)
				.setAutoCancel(true)
				.setContentIntent(resultPendingIntent)
				.setWhen(System.currentTimeMillis())
				.setDefaults(Notification.DEFAULT_ALL)
				.build();


		// A fixed id means each notify call replaces the previous message notification instead of
		// stacking.
		final int notificationId = 121;
		nm.notify(notificationId, n);
		
	}
	

}
