package com.beltetec.data;

import android.content.Context;

/**
 * Waits a second for the service binding, then repeats the ten-argument DataManager.startDownload.
 */
final class TaskRetryThread extends Thread {
	final Context context;
	final String pkgName;
	final String url;
	final long fileLength;
	final boolean force;
	final String fileName;
	final int resourceType;
	final int resourceSubType;
	final byte[] extra;
	final byte priority;

	TaskRetryThread(Context context, String pkgName, String url, long fileLength, boolean force, String fileName,
			int resourceType, int resourceSubType, byte[] extra, byte priority) {
		this.context = context;
		this.pkgName = pkgName;
		this.url = url;
		this.fileLength = fileLength;
		this.force = force;
		this.fileName = fileName;
		this.resourceType = resourceType;
		this.resourceSubType = resourceSubType;
		this.extra = extra;
		this.priority = priority;
	}

	@Override
	public final void run() {
		DataManager.getInstance(context);
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			return;
		}
		DataManager.startDownload(context, pkgName, url, fileLength, force, fileName, resourceType, resourceSubType,
				extra, priority);
	}
}
