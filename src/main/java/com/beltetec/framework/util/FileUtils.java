/*
 * Static helpers for an Android app: free-space queries, choosing a storage directory, reading and
 * writing files, streams and bitmaps, big-endian int and short packing, URI prefix checks, APK
 * install, toasts, reflective calls into hidden platform classes and a shared five-thread pool.
 * The methods are largely independent, with a few chains: the size getters go through
 * getAvailableSize, readString goes through readStreamToBytes and bytesToString, getStorageDir
 * falls back on getAppFilesDir, and showToast hands a ToastRunnable to the main thread. Most I/O
 * methods print and swallow exceptions, and report failure as null, -1 or 0, or by doing nothing.
 */
package com.beltetec.framework.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 文件操作工具类
 */
public final class FileUtils {

	/**
	 * Characters that removeInvalidChars strips: backslash, slash, colon, question mark, asterisk,
	 * angle brackets, pipe and double quote.
	 */
	public static String invalidFileChars = "\\/:?*<>|\"";

	/**
	 * @return The number of bytes available on the external storage partition.
	 */
	public static float getExternalAvailableSize() {
		File dir = Environment.getExternalStorageDirectory();
		return getAvailableSize(dir.getPath());
	}

	/**
	 * @return The number of bytes available on the internal storage partition.
	 */
	public static float getDataAvailableSize() {
		return getAvailableSize(Environment.getDataDirectory().getPath());
	}

	/**
	 * @param path
	 *            The target filestamp path
	 * @return The number of bytes available on the given path.
	 */
	private static float getAvailableSize(String path) {
		File file = new File(path);
		// A file path, or one that does not exist yet, is measured on the filesystem of the folder
		// that holds it.
		if (!file.isDirectory())
			path = file.getParent();
		Logger.info("AspireUtils", "getStatFsAvailableSize: path = " + path);

		StatFs stat = new StatFs(path);
		// The block size is widened to long before multiplying so the product cannot overflow int;
		// for example, 4096-byte blocks times 1,000,000 free blocks gives 4,096,000,000. The float
		// return keeps only about seven significant digits.
		long size = (long) stat.getBlockSize() * stat.getAvailableBlocks();
		Logger.debug("AspireUtils", "getStatFsAvailableSize: " + size);
		return size;
	}

	/**
	 * Reads package metadata, including activities, from an APK file that need not be installed;
	 * the platform returns null when the file cannot be parsed. The method is synchronized on the
	 * class, so concurrent calls run one at a time.
	 */
	public static synchronized PackageInfo getArchiveInfo(Context context, String archiveFilePath) {
		PackageManager pm = context.getPackageManager();
		PackageInfo info = pm.getPackageArchiveInfo(archiveFilePath, PackageManager.GET_ACTIVITIES);
		return info;
	}

	/**
	 * Drops everything from the first '#' onward, so "page.html#top" gives "page.html"; a URL
	 * without '#' comes back unchanged, and a null url throws NullPointerException.
	 */
	public static String stripFragment(final String url) {
		final int hash = url.indexOf('#');
		return hash != -1 ? url.substring(0, hash) : url;
	}

	public static boolean isAndroidAssetUri(String uri) {
		return uri != null && uri.startsWith("file:///android_asset/");
	}

	public static boolean isAndroidRawUri(String uri) {
		return uri != null && uri.startsWith("file:///android_raw/");
	}

	public static boolean isFileUri(String uri) {
		return uri != null && uri.startsWith("file://") && !uri.startsWith("file:///android_asset/") &&
				!uri.startsWith("file:///android_raw/");
	}

	/**
	 * Best-effort delete: a missing file is skipped, any failure, including a null path, is only
	 * printed, and the result of delete() is not reported.
	 */
	public static void deleteFile(String path) {
		try {
			File file = new File(path);
			if (file.exists()) {
				file.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取系统dir路径
	 */
	public static final String getStorageDir(Context aContext) {
		String dir = null;

		// When external storage is mounted, data goes in a fixed folder under the storage root;
		// mkdir creates only that last level.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			dir = Environment.getExternalStorageDirectory() + "/topdata/";

			File dirFile = new File(dir);
			if (!dirFile.exists()) {
				dirFile.mkdir();
			}
		} else {
			// Both branches return a path ending in '/', so callers can append file names
			// directly.
			dir = getAppFilesDir(aContext);
		}

		return dir;
	}

	private static String getAppFilesDir(Context aContext) {
		PackageManager pm = aContext.getPackageManager();
		// Fixed fallback, returned only when the package lookup throws.
		String ret = "/data/data/com.beltetec.topdata/topdata/";
		try {
			ret = pm.getApplicationInfo(aContext.getPackageName(), 0).dataDir + "/files/";
		} catch (Exception e) {
		}

		return ret;
	}

	public static boolean isExternalStorageMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Packs v big-endian, most significant byte first; for example, 0x01020304 gives {1, 2, 3, 4},
	 * and readInt reverses it.
	 */
	public static byte[] intToBytes(int v) {
		byte[] ret = new byte[4];
		ret[3] = (byte) (v & 0xFF);
		ret[2] = (byte) ((v & 0xFF00) >> 8);
		ret[1] = (byte) ((v & 0xFF0000) >> 16);
		ret[0] = (byte) ((v & 0xFF000000L) >> 24);

		return ret;
	}

	/**
	 * Buffers the whole stream in memory 2 KB at a time until read returns 0 or -1. Returns the
	 * bytes (empty for an empty stream) or null on IOException; the input stream is left open.
	 */
	public static byte[] readStreamToBytes(InputStream aInputStream) {
		byte[] ret = null;
		ByteArrayOutputStream bos = null;

		try {
			bos = new ByteArrayOutputStream();
			byte[] buff = new byte[2048];

			int readBytes = 0;
			while ((readBytes = aInputStream.read(buff, 0, buff.length)) > 0) {
				bos.write(buff, 0, readBytes);
			}
			ret = bos.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				bos = null;
			}
		}

		return ret;
	}

	/**
	 * Copies the default-charset bytes of aSrc into an array of exactly aSize bytes, truncating
	 * long input and zero-padding short input; for example, "abc" with size 5 gives 61 62 63 00
	 * 00.
	 */
	public static byte[] stringToBytes(String aSrc, int aSize) {
		byte[] buf = new byte[aSize];
		byte[] src = aSrc.getBytes();
		if (src.length >= aSize) {
			System.arraycopy(src, 0, buf, 0, aSize);
		} else {
			System.arraycopy(src, 0, buf, 0, src.length);
		}
		return buf;
	}

	/**
	 * Big-endian like intToBytes, so 0x0102 gives {1, 2}; readShort reverses it.
	 */
	public static byte[] shortToBytes(short aV) {
		byte[] ret = new byte[2];
		ret[1] = (byte) (aV & 0xFF);
		ret[0] = (byte) ((aV & 0xFF00) >> 8);

		return ret;
	}

	/**
	 * Replaces the file's content with content in the platform default charset. The old file is
	 * deleted first, so the append-mode stream starts empty. Missing parent directories are
	 * created, filePath must name a parent directory, and I/O errors are only printed.
	 */
	public static void writeFile(String filePath, String content) {
		OutputStreamWriter writer = null;
		FileOutputStream fos = null;
		try {
			File file = new File(filePath);
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}

			if (file.exists()) {
				file.delete();
			}

			fos = new FileOutputStream(file, true);
			writer = new OutputStreamWriter(fos);
			writer.write(content);
			writer.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
				}
			}

			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Writes the bitmap as PNG, which is lossless, so the quality value 100 has no effect; an
	 * existing file is overwritten. If the file cannot be created or opened, nothing is written.
	 */
	public static void saveBitmap(Bitmap bitmap, String aSavePath) {
		File file = new File(aSavePath);
		FileOutputStream fos = null;
		try {
			file.createNewFile();
			fos = new FileOutputStream(file);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (fos != null) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			try {
				fos.flush();
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static String getCurrentTimestamp() {
		return String.valueOf(System.currentTimeMillis());
	}

	/**
	 * Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone and returns epoch
	 * milliseconds; unparseable or null input prints the error and returns 0.
	 */
	public static long parseDateToMillis(String aDateString) {
		long ret = 0;
		Date date = null;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat();
			sdf.applyPattern("yyyy-MM-dd HH:mm:ss");
			date = sdf.parse(aDateString);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (date != null) {
			ret = date.getTime();
		}

		return ret;
	}

	/**
	 * Lazily created shared pool. The volatile field plus the double null check under executorLock
	 * build exactly one pool even when the first calls race.
	 */
	private static volatile ExecutorService executor;
	private static final Object executorLock = new Object();

	/**
	 * queue task to thread
	 */
	public static void execute(Runnable task) {
		if (executor == null) {
			synchronized (executorLock) {
				if (executor == null) {
					// Five core and five maximum threads on an unbounded queue: the pool never
					// grows past five threads and extra tasks wait in order. The 30-second
					// keep-alive applies only to threads above the core count.
					executor = new ThreadPoolExecutor(5, 5, 30, TimeUnit.SECONDS,
							new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory("fixed"));
				}
			}
		}
		ThreadPoolExecutor tasks = (ThreadPoolExecutor) executor;
		tasks.getQueue();
		tasks.execute(task);
		if (Logger.enabled) {
			Logger.debug("AspireUtils", "queueWork task=" + task + ",immdeiately=false");
		}
	}

	/**
	 * Drops every character found in invalidFileChars, so "a/b:c?.txt" gives "abc.txt"; null stays
	 * null, and an all-invalid name gives an empty string.
	 */
	public static String removeInvalidChars(String aPathName) {
		String ret = null;

		if (aPathName == null) {
			ret = null;
		} else {
			int len = aPathName.length();
			StringBuffer sb = new StringBuffer();

			for (int index = 0; index < len; index++) {
				char c = aPathName.charAt(index);
				int position = invalidFileChars.indexOf(c);

				if (position == -1) {
					sb.append(c);
				}
			}

			ret = sb.toString();
		}

		return ret;
	}

	/**
	 * Reads until aBuff is full or the stream ends. Returns aBuff.length when the buffer is
	 * filled, the count read so far if the stream ends or throws partway, -1 if nothing was read,
	 * and 0 for an empty buffer without reading.
	 */
	public static int readFully(InputStream aIn, byte[] aBuff) {
		int ret = -1;
		int remaining = aBuff.length;
		int offset = 0; // offset 以byte为单位

		try {
			while (remaining > offset) {
				int remain = remaining - offset;
				int count = aIn.read(aBuff, offset, remain);
				if (count < 0) {
					if (offset != 0) {
						ret = offset;
					}

					break;
				}

				offset += count;
			}

			if (offset == remaining) {
				ret = offset;
			}
		} catch (IOException e) {
			e.printStackTrace();
			if (offset != 0) {
				ret = offset;
			}
		}

		return ret;
	}

	/**
	 * Decodes the whole stream with aCharset and yields null if reading failed.
	 */
	public static String readString(InputStream aIn, String aCharset) {
		byte[] buff = readStreamToBytes(aIn);
		String ret = bytesToString(buff, aCharset);
		return ret;
	}

	/**
	 * An unknown charset name falls back to the platform default charset.
	 */
	private static String bytesToString(byte[] aBytes, String aCharset) {
		String ret = null;

		try {
			ret = aBytes == null ? null : new String(aBytes, aCharset);
		} catch (UnsupportedEncodingException e) {
			ret = new String(aBytes);
		}

		return ret;
	}

	/**
	 * Empties an existing regular file in place and keeps it on disk; other paths are ignored.
	 */
	public static void zeroFileLength(String aFile) {
		Logger.info("AspireUtils", "zeroFileLength file=" + aFile);

		File file = new File(aFile);
		if (file.exists() && file.isFile()) {
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(file);
				fos.getChannel().truncate(0);
			} catch (Exception e) {
				// truncating failed, recreate the file empty instead
				file.delete();
				try {
					file.createNewFile();
				} catch (IOException e2) {

				}
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
					}
				}
			}
		}
	}

	/**
	 * Reassembles four big-endian bytes starting at aOffset, the inverse of intToBytes; masking
	 * with 0xff stops negative bytes from sign-extending. aOffset + 3 must lie inside aBuff.
	 */
	public static int readInt(byte[] aBuff, int aOffset) {
		return ((aBuff[aOffset + 0] & 0xff) << 24 | (aBuff[aOffset + 1] & 0xff) << 16 | (aBuff[aOffset + 2] & 0xff) << 8 | (aBuff[aOffset + 3] & 0xff));
	}

	/**
	 * Two-byte counterpart of readInt and the inverse of shortToBytes; aOffset + 1 must lie inside
	 * aBuff.
	 */
	public static short readShort(byte[] aBuff, int aOffset) {
		return (short) (((short) (aBuff[aOffset + 0] & 0xff) << 8) | (short) (aBuff[aOffset + 1] & 0xff));
	}

	/**
	 * 安装程序
	 */
	public static void installApk(Context context, String filePath) throws FileNotFoundException {
		Logger.debug("AspireUtils", "installPackage: " + filePath + " " + context);
		File file = new File(filePath);

		if (file.exists()) {
			// Asks the system installer to open the APK; FLAG_ACTIVITY_NEW_TASK is needed when
			// context is not an Activity.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			context.startActivity(intent);
		} else {
			throw new FileNotFoundException("File is not exists filePath = " + filePath);
		}
	}

	/**
	 * Calls the hidden android.os.FileUtils.setPermissions by reflection with mode 0777, which is
	 * octal for read, write and execute for owner, group and others, and -1 for uid and gid.
	 * Returns the call's result, where 0 means success, or -1 when the call yields null.
	 */
	public static int setFilePermissions(String file) {
		int mode = 0777;
		Integer ret = (Integer) ReflectHelper.callStaticMethodByName("android.os.FileUtils", "setPermissions",
				new Class[] { String.class, int.class, int.class, int.class },
				new Object[] { file, mode, -1, -1 });

		Logger.error("AspireUtils", "setPermissions file=" + file + ",mode=" + Integer.toOctalString(mode)
				+ ",ret=" + (ret != null && ret == 0 ? "success" : "fail") + ",code=" + ret);
		return ret == null ? -1 : ret.intValue();
	}

	/**
	 * Reads a hidden android.os.SystemProperties value by reflection; aDefault is used only when
	 * the call yields null, so an empty string is returned as is.
	 */
	public static String getSystemProperty(String aKey, String aDefault) {
		String value = (String) ReflectHelper.callStaticMethodByName("android.os.SystemProperties", "get",
				new Class[] { String.class }, new Object[] { aKey });

		return value == null ? aDefault : value;
	}

	/**
	 * 显示 Toast 内容
	 */
	public static void showToast(Context context, String displayText) {
		Logger.debug("AspireUtils", "showToast: " + context + " " + displayText);

		// Null text shows nothing. An Activity runs the toast on its UI thread, and any other
		// context posts it to the main looper, because a Toast needs a thread with a looper.
		if (displayText != null) {
			ToastRunnable toaster = new ToastRunnable(context, displayText);
			if (context instanceof Activity) {
				((Activity)context).runOnUiThread(toaster);
			} else {
				Handler h = new Handler(context.getMainLooper());
				h.post(toaster);
			}
		}
	}
}
