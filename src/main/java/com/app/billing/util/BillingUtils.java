/*
 * Static helpers for a billing module: device facts (OS release, model, screen size, free external
 * storage, some installed user packages), a UUID and an IMSI kept in one SharedPreferences file,
 * stream reading and draining, regex checks, toasts and service starts. saveUuid, getUuid and
 * updateImsi all open the same file name with private mode plus a multi-process flag that
 * getMultiProcessMode finds by reflection. Toasts are wrapped in ToastRunnable and run on the main
 * thread. isRepeatedCall is the only method that keeps state between calls: a timestamp guarded by
 * the class lock.
 */
package com.app.billing.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 对外部使用的工具类
 */
@SuppressLint("NewApi")
public final class BillingUtils
{
	/**
	 * Time in milliseconds of the last call that isRepeatedCall accepted. It starts at 0, so the
	 * first call is never treated as repeated.
	 */
	private static long lastCallTime = 0;
	private static final Object lock = new Object();
	private static long cachedTime = 0;
	private static int[] cachedModes = null;
	private static String cachedValue = null;
	private static final String PREF_NAME = "com.app.billing";
	private static final String PREF_UUID_KEY = "UUID";
	/**
	 * Holds the subscriber id last recorded by updateImsi; it is absent until the first change is
	 * written.
	 */
	private static final String PREF_IMSI_KEY = "IMSI";

	/**
	 * 判断字符串是否为空
	 * @param varString
	 * @return
	 */
	public static boolean isBlank(String varString)
	{
		boolean isBlank = false;
		// The text "null" in any letter case also counts as blank, so "NULL" gives true, while " "
		// gives false.
		if (varString == null || varString.length() == 0 || varString.equalsIgnoreCase("null"))
		{
			isBlank = true;
		}
		return isBlank;
	}
	
	/**
	 * 将文件权限设置为0755
	 * @param file
	 * @return
	 */
	public static int setFilePermissions(String file)
	{
		Class[] paramTypes =
		{ String.class, int.class, int.class, int.class };
		// Adding 0111 sets the execute bit for owner, group and others on top of 0644.
		int mode = 0644|0111;
		Object[] params =
		{ file, mode, -1, -1 };
		// The framework method is reached through reflection; a null result means the call itself
		// did not go through.
		Integer ret = (Integer) ReflectHelper.callStaticMethod("android.os.FileUtils", "setPermissions", paramTypes,
				params);
		AppLog.e("AspireUtils","setPermissions file="+file+",mode="+Integer.toOctalString(mode)+",ret="+((ret==null||ret.intValue()!=0)?"fail":"success")+",code="+ret);

		// A null reflective result is reported as -1, and any other code is returned unchanged.
		return ret!=null?ret:-1;
	}
	
	public static String getOsVersion()
	{
		String version = android.os.Build.VERSION.RELEASE;
		return version;
	}
	
	public static void saveUuid(Context context, String uuid)
	{
		// The editor is committed synchronously, so the value is on disk when this method returns.
		SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE | getMultiProcessMode());
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(PREF_UUID_KEY, uuid);
		editor.commit();
	}
	
	public static String getUuid(Context context)
	{
		SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE | getMultiProcessMode());
		// Returns null until saveUuid has stored a value.
		return sharedPreferences.getString(PREF_UUID_KEY, null);
	}

	/**
	 * 获取本机外部存储相关的可用空间
	 * @return
	 */
	public static float getAvailableStorage()
	{
		long aviStoreage = 0;
		String root = Environment.getExternalStorageDirectory().getPath();
		File file = new File(root);
		// If the storage path is not a directory, the parent path is measured instead.
		if (!file.isDirectory())
		{
			root = file.getParent();
		}
		AppLog.d("AspireUtils", "getStatFsAvailableSize: path = " + root);
		StatFs statFs = new StatFs(root);
		int blockSize = statFs.getBlockSize();
		int blockNum = statFs.getAvailableBlocks();
		// The cast to long comes before the multiply so the product cannot overflow int. For
		// example, 4096 bytes times 1,000,000 blocks is 4,096,000,000, which is above the int
		// maximum.
		aviStoreage = blockSize * (long) blockNum;
		AppLog.i("AspireUtils", "getStatFsAvailableSize: " + aviStoreage);

		return aviStoreage;
	}

	/**
	 * 获取屏幕分辨率（宽*高），横屏时宽高互换
	 * @param context
	 * @return
	 */
	public static String getScreenSize(Context context)
	{
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		// In landscape the reported sides are swapped, so a display that reports 1920 by 1080
		// gives "1080*1920". Any other orientation keeps the reported order.
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			width = display.getWidth();
			height = display.getHeight();
		} else if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			width = display.getHeight();
			height = display.getWidth();
		}
		return width + "*" + height;
	}

	/**
	 * 判断某个服务在系统中是否正在运行
	 * @param context
	 * @param className
	 * @return
	 */
	public static boolean isServiceRunning(Context context, String className)
	{
		boolean isRunning = false;
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the first 40 running services are checked, and only the class name must match
		// exactly; the package is not compared.
		List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(40);
		if (serviceList.size() <= 0)
		{
			return isRunning;
		}
		for (int i = 0; i < serviceList.size(); i++)
		{
			if (serviceList.get(i).service.getClassName().toString().equals(className))
			{
				isRunning = true;
				break;
			}
		}
		return isRunning;
	}

	/**
	 * 获取已安装包列表中前8个里的非系统App包名
	 * @param context
	 * @return
	 */
	public static String getInstalledUserApps(Context context)
	{
		PackageManager packageManager = context.getPackageManager();
		java.util.List<PackageInfo> packages = packageManager.getInstalledPackages(0);
		// 拼接
		StringBuffer userApps = new StringBuffer();
		userApps.append("[");
		// Only the first eight entries, in the order the package manager returns them, are
		// examined. System-flagged ones are skipped, so the result can be "[]" or hold fewer than
		// eight names, such as "[com.a,com.b]".
		for (int i = 0; i < 8; i++)
		{
			PackageInfo pInfo = packages.get(i);
			if ((pInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
				userApps.append(pInfo.packageName + ",");
		}
		String temp = userApps.toString();
		// Drops the comma left after the last name before the closing bracket.
		if (temp.endsWith(","))
		{
			temp = temp.substring(0, temp.length() - 1);
		}
		temp = temp + "]";

		return temp;
	}
	
	/**
	 * 更新本地保存的Simcard信息
	 * @param context
	 * @return IMSI是否发生变化
	 */
	public static boolean updateImsi(Context context)
	{
		boolean flag = false;
		SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE | getMultiProcessMode());
		String cachedIMSI = sharedPreferences.getString(PREF_IMSI_KEY, null);
		String currentIMSI = NetworkManager.getSubscriberId(context);

		// The IMSI counts as changed when either value is non-null and they differ. A cached null
		// with a current "x" stores "x" and returns true; when both are null, nothing is written.
		if ((cachedIMSI != null && !cachedIMSI.equals(currentIMSI)) || (currentIMSI != null && !currentIMSI.equals(cachedIMSI)))
		{
			sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE | getMultiProcessMode());
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString(PREF_IMSI_KEY, currentIMSI);
			editor.commit();
			flag = true;
		}else
		{
			flag = false;
		}
		
		return flag;
	}
	
	/**
	 * 显示较长时间的Toast
	 * @param context
	 * @param strMessage
	 */
	public static void showShortToast(Context context, String strMessage)
	{
		showToast(context, strMessage, Toast.LENGTH_LONG);
	}
	
	/**
	 * 读完输入流中的数据并丢弃
	 * @param in
	 */
	public static void consumeStream(InputStream in)
	{
		if (in != null)
		{
			int READER_SIZE = 2 * 1024; // 每次读取的READER_SIZE的大小
			byte[] buffer = new byte[READER_SIZE];
			int offset = 0;
			try
			{
				// Reads and throws away 2 KB chunks until read returns 0 or -1. Any exception ends
				// the loop silently, and the stream is left open.
				while ((offset = in.read(buffer, 0, READER_SIZE)) > 0)
				{

				}
			} catch (Exception e)
			{
			
			}
		}

	}

	public static String getModel()
	{
		return android.os.Build.MODEL;
	}
	
	/**
	 * 判断是否在500毫秒内重复调用
	 * 
	 * @return boolean
	 */
	public static synchronized boolean isRepeatedCall()
	{
		boolean isRepeated = false;
		long curTime = System.currentTimeMillis();
		// A call within 500 ms returns true and leaves lastCallTime unchanged. With calls at 0,
		// 300 and 600 ms, the call at 300 is repeated, but the call at 600 is accepted because 600
		// minus 0 is at least 500.
		if (curTime - lastCallTime < 500)
		{
			isRepeated = true;
		} else
		{
			lastCallTime = curTime;
		}
		return isRepeated;
	}
	
	/**
	 * 从输入流对象in中获取字节数组并进行指定的Charset方式解码
	 * 
	 * @param in
	 * @param charset
	 * @return String
	 */
	public static String readString(InputStream in, String charset)
	{
		// Returns null if reading fails, because readAllBytes then yields null and bytesToString
		// passes null through.
		byte[] data = readAllBytes(in);
		return bytesToString(data, charset);
	}

	/**
	 * 读取输入流对象的所有字节
	 * 
	 * @param in
	 * @return byte[]
	 */
	private static byte[] readAllBytes(InputStream in)
	{
		ByteArrayOutputStream ostream = null;
		byte[] buf = null;
		try
		{
			ostream = new ByteArrayOutputStream();
			int READER_SIZE = 2 * 1024; // 每次读取的READER_SIZE的大小
			byte[] buffer = new byte[READER_SIZE];
			int offset = 0;
			// The loop stops when read returns 0 or -1. Only the bytes counted by offset are
			// copied from each chunk.
			while ((offset = in.read(buffer, 0, READER_SIZE)) > 0)
			{
				ostream.write(buffer, 0, offset);
			}
			// If an IOException occurs, buf stays null and the caller receives null.
			buf = ostream.toByteArray();
		} catch (IOException e)
		{
			e.printStackTrace();
		} finally
		{
			if (ostream != null)
			{
				try
				{
					ostream.close();
				} catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}

		return buf;
	}
	
	/**
	 * 将字节数组进行指定的charset方式编码转换并返回字符串形式
	 * 
	 * @param str
	 * @param charset
	 * @return String
	 */
	private static String bytesToString(byte[] str, String charset)
	{
		String strDecode = null;
		try
		{
			strDecode = str == null ? null : new String(str, charset);
		} catch (UnsupportedEncodingException e)
		{
			// An unknown charset name falls back to the platform default charset.
			strDecode = new String(str);
		}
		
		return strDecode;
	}

	/**
	 * 判断是否符合可验证的正则表达式
	 * @param input
	 * @param checkin
	 * @return
	 */
	public static boolean matchesRegex(String input, String checkin)
	{
		boolean isregular = false;
		try
		{
			// An invalid pattern is caught and gives false. matches needs the whole input to
			// match, so "\\d+" against "12a" is false.
			Pattern pattern = Pattern.compile(checkin);
			Matcher matcher = pattern.matcher(input);
			isregular = matcher.matches();
		} catch (Exception e)
		{
			AppLog.w("AspireUtils.regularCheck()", e.toString());
		}
		return isregular;
	}
	
	/**
	 * 对给定数据按照一定的正则表达式进行截取匹配
	 * @param content
	 * @param strReg
	 * @return
	 */
	public static String findMatch(String content, String strReg)
	{
		String match = null;
		Pattern pattern = Pattern.compile(strReg); 
		Matcher matcher = pattern.matcher(content);
		
		// find looks for the first matching substring, so "\\d+" in "ab12cd34" gives "12". The
		// result is null when nothing matches. Pattern errors are not caught here.
		if (matcher.find())
		{
			System.out.println(matcher.group());
			match = matcher.group(0);
		}
		
		return match;
	}

	private static byte[] keyBytes =
	{ (byte) 0, (byte) 0, (byte) 0, (byte) 0,
			(byte) 0, (byte) 0, (byte) 0, (byte) 0,
			(byte) 0, (byte) 0, (byte) 0, (byte) 0,
			(byte) 0, (byte) 0,
			(byte) 0, (byte) 0,
			(byte) 0, (byte) 0, (byte) 0,
			(byte) 0,
			(byte) 0, (byte) 0, (byte) 0,
			(byte) 0
	};
	
	/**
	 * 显示Toast信息条
	 * @param context
	 * @param strMessage
	 * @param type
	 */
	public static void showToast(Context context, String strMessage, int type)
	{
		AppLog.i("AspireUtils", "showToast: " + context + " " + strMessage);
		// A null message shows nothing.
		if (strMessage != null)
		{
			ToastRunnable toastRunnable = new ToastRunnable(context, strMessage, type);
			// Activities use runOnUiThread, which runs at once when already on the UI thread.
			// Other contexts post the runnable to a handler on the main looper.
			if (context instanceof Activity)
			{
				Activity activity = (Activity) context;
				activity.runOnUiThread(toastRunnable);
			}
			//在service中
			else
			{
				Handler handler = new Handler(context.getMainLooper());
				handler.post(toastRunnable);
			}
		}
	}

	private static int getMultiProcessMode()
	{
		int mode = 0;
		// The flag is read by reflection and stays 0 when the field is missing or is not an
		// Integer.
		if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.GINGERBREAD)
		{
			Object object = ReflectHelper.getStaticFieldValue(Context.class, "MODE_MULTI_PROCESS");
			if(object==null||!(object instanceof Integer)){
				return mode;
			}
			mode = (Integer) object;
		}
		return mode;
	}
	
	/**
	 * 启动指定的Service服务
	 * 
	 * @param context
	 * @param packageName
	 * @param serviceAction
	 */
	public static void startServiceByName(Context context, String packageName, String serviceAction) 
	{
		Intent intent = new Intent();
		// serviceAction is used as a class name, so this builds an explicit intent for that
		// component.
		intent.setClassName(packageName, serviceAction);
		context.startService(intent);
	}
}
