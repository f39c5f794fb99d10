/*
 * Shows a progress notification for one download or upload, driven by a service. init must run
 * first, since it stores the service, name, mode and the intent that opens TDloadActivity;
 * updateInfo then refreshes the percentage text, and showComplete or showError switch to an
 * auto-cancelling final state. A state of 1 selects upload wording, any other value download
 * wording. Each change goes into the notification through setLatestEventInfo.
 */
package com.beltetec.data;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.util.Log;

import com.beltetec.activity.Tdload.TDloadActivity;

/**
 * 通知栏进度条视图
 * 
 */
public final class DownloadNotification extends Notification {

	private Service service;
	// 总字节数，
	public long totalBytes = 100;
	public int progress = 100;

	private String contentName = "";

	private int state = 0;
	private String completeText = "下载完成";
	private String finishedText = "下载完毕";
	private String uploadCompleteText = "上传完成";
	private String uploadFinishedText = "上传完毕";

	/**
	 * Sets the icon and the expanded title and text, reusing the content intent created in init.
	 */
	private void showProgressView(int progress, String name, String info) {
		Log.v("DownLoadNotification", "createProgressView=" + progress + ",="
				+ name);
		this.icon = android.R.drawable.btn_star;
		setLatestEventInfo(service, name, info, contentIntent);
	}

	private void updateProgress(long currentBytes, long totalBytes) {
		this.totalBytes = totalBytes;
		// A zero total skips the update; current is capped at total, so 512000 of 1024000 bytes
		// gives "50% 500K/1000K", and a negative total leaves the text empty.
		if (this.totalBytes != 0) {
			// 更新已经下载好的总量
			if (currentBytes > totalBytes)
				currentBytes = totalBytes;
			int progress = (int) (currentBytes / 1024);
			String percentText = "";
			if (totalBytes > 0)
				percentText = (int) (currentBytes * 100 / totalBytes) + "% "
						+ currentBytes / 1024 + "K/" + totalBytes / 1024 + "K";

			Log.v("DownLoadNotification", "onUpdataProgress=" + currentBytes);
			showProgressView(progress, contentName, percentText);
		}
	}

	public final void showComplete() {
		String comTitle = completeText;
		String comTicker = finishedText;
		Log.v("DownLoadNotification", "completeInfo");
		if (this.state == 1) {
			comTitle = uploadCompleteText;
			comTicker = uploadFinishedText;
		}
		tickerText = contentName + comTicker;
		// Auto-cancel replaces the ongoing flag so the finished notification can be dismissed.
		flags = Notification.FLAG_AUTO_CANCEL;

		showProgressView((int) this.totalBytes, contentName, comTitle);
	}

	public final void init(int id, Service service, long totalBytes,
			String name, int state) {
		Log.v("DownLoadNotification", "createInfo=" + totalBytes + ",=" + name);
		this.service = service;
		this.contentName = name;
		this.state = state;
		when = System.currentTimeMillis();
		progress = id + 1;
		icon = android.R.drawable.btn_star; 
		this.totalBytes = totalBytes;
		// The ongoing flag keeps the notification in place while the transfer runs.
		flags = Notification.FLAG_ONGOING_EVENT;
		if (this.state == 1) {
			tickerText = "开始上传" + name;
		} else {
			tickerText = "开始下载" + name;
		}
		Intent intent = new Intent(service, TDloadActivity.class);
		// Tapping the notification opens TDloadActivity.
		contentIntent = PendingIntent.getActivity(service, 0, intent, 0);

		showProgressView(0, contentName, "0%");
	}

	public final void updateInfo(long currentBytes, long totalBytes) {
		flags = Notification.FLAG_ONGOING_EVENT;
		Log.v("DownLoadNotification", "updataInfo=" + currentBytes);
		this.updateProgress(currentBytes, totalBytes);
	}

	public final void showError(long currentBytes, long totalBytes) {
		Log.v("DownLoadNotification", "errorInfo=" + currentBytes);
		// The progress text is refreshed first and then replaced by the failure title, keeping the
		// transfer's size in totalBytes.
		this.updateProgress(currentBytes, totalBytes);
		String errText = (this.state == 1) ? "上传失败" : "下载失败";
		tickerText = contentName + errText;
		flags = Notification.FLAG_AUTO_CANCEL;
		showProgressView((int) this.totalBytes, contentName, errText);
	}

}
