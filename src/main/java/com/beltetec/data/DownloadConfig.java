/*
 * Holds the download table's content Uri and the rules for where downloaded files go and how
 * download rows are selected. Files go to a topdata/download folder on external storage when it is
 * mounted, and otherwise to the app's private files folder. Both selection builders return
 * where-clauses that always include type=0.
 */
package com.beltetec.data;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import com.beltetec.data.provider.DataProvider;

import java.io.File;

public final class DownloadConfig {
	/**
	 * 下载地址
	 */
	 public static Uri downloadUri = Uri.parse("content://" + DataProvider.authority + "/download");

	/**
	 * 下载存放路径
	 */
	
	public static String defaultDir = "/data/data/com.beltetec.topdata/files/";
	 
	/**
	 * 获取下载路径
	 */
	public final static String getDownloadDir(Context context) {
		// Asks the package manager for this app's own data directory; on any exception the fixed
		// defaultDir is returned instead.
		PackageManager manager = context.getPackageManager();
		try {
			ApplicationInfo info = manager.getApplicationInfo(
					context.getPackageName(), 0);

			return info.dataDir + "/files/";
		} catch (Exception ex) {
			return defaultDir;
		}
	}
	
	public static String buildFileNameSelection(String filename) {
		String select = "";
		if (filename != null && filename.trim().length() != 0) {
			// Single quotes are doubled so the name stays inside the SQL literal: it's becomes
			// fileName='it''s' and type=0. Null or blank input selects every type=0 row.
			select = "fileName='" + filename.replace("'", "''") + "' and type=0";
		} else
			select = "type=0";
		return select;
	}
	
	public static String buildPackageSelection(String packagename) {
		String select = "";
		if (packagename != null && packagename.trim().length() != 0) {
			// Same quoting as buildFileNameSelection, applied to the packagename column.
			select = "packagename='" + packagename.replace("'", "''") + "' and type=0";
		} else
			select = "type=0";
		return select;
	}
	
	public final static String getStorageDir(Context context) {
		String storeDir = "";
		if (com.beltetec.framework.util.FileUtils.isExternalStorageMounted()) {
			// The parent folder is made before download/ because mkdir creates only one level; the
			// returned path always ends with a slash so a file name can be appended.
			storeDir = Environment.getExternalStorageDirectory() + "/topdata/";
			File sdroot = new File(storeDir);
			if (!sdroot.exists()) {
				sdroot.mkdir();
				com.beltetec.framework.util.Logger.debug("DownloadField", "mkdir " + sdroot.getAbsolutePath());
			} else {
				com.beltetec.framework.util.Logger.debug("DownloadField", "dir exists " + sdroot.getAbsolutePath());
			}

			storeDir += "download/";
			File storedir = new File(storeDir);
			if (!storedir.exists()) {
				storedir.mkdir();
				com.beltetec.framework.util.Logger.debug("DownloadField", "mkdir " + storedir.getAbsolutePath());
			} else {
				com.beltetec.framework.util.Logger.debug("DownloadField", "dir exists " + storedir.getAbsolutePath());
			}
		} else {
			storeDir = getDownloadDir(context);
		}
		return storeDir;
	}
	
}
