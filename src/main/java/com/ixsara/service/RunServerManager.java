package com.ixsara.service;

import android.content.Context;

import com.ixsara.util.ServiceUtil;
import com.beltetec.data.PreferenceHelper;
import com.beltetec.framework.util.Logger;
import com.beltetec.task.AlarmTaskManager;

/**
 * 服务运行管理类
 * 
 */
public class RunServerManager {

	private static Context appContext;

	public static String logTag = "RunServerManager";

	/**
	 * 采用 static 变量的单件
	 */
	private static volatile RunServerManager instance;

	private RunServerManager() {
		/** 采用单件模式 */
	}

	/**
	 * 获取单件, 并保存上下文
	 * 
	 * @param paramcontext
	 * @return
	 */
	public static RunServerManager getInstance(Context paramcontext) {
		if (instance == null) {
			synchronized (RunServerManager.class) {
				if (instance == null) {
					instance = new RunServerManager();
				}
			}
		}
		// appContext is overwritten on every call, so the static methods below use whichever
		// context was passed most recently.
		appContext = paramcontext;
		return instance;
	}
	
	/**
	 * 检查服务是否运行, 并保存到全局变量isServiceRunning
	 * 
	 */
	public static boolean isServiceRunning() {
		boolean isRunning = true;
		// The result is also stored under "isServiceRunning".
		if (ServiceUtil.isServiceRunning(appContext, "com.beltetec.service.CoreService"))
		{
			PreferenceHelper.getInstance(appContext).putBoolean("isServiceRunning",
					true);
			isRunning =true;
		}else
		{
			PreferenceHelper.getInstance(appContext).putBoolean("isServiceRunning",
					false);
			isRunning = false;
		}
		return isRunning;
	}
	
	/**
	 * 判断是否需要运行:
	 * 服务已运行时不需要; 已初始化且联网获取推送信息成功时取isNeedRun的值
	 * 
	 */
	public static boolean isNeedRun2()
	{
		
		// Stays true when the service is not running and either the init state or
		// "isGetPushInfoSuccess" is missing. Only when both hold does the stored "isNeedRun"
		// decide.
		boolean isNeedRun2 = true;
		// Checks the running services now: a stored flag outlives a process that died without
		// onDestroy (a reboot), which would keep the service off.
		if(isServiceRunning())
		{
			isNeedRun2 =false;
		}else
		{
			if (AlarmTaskManager.getInstance(appContext).hasInitState())
			{
				if (PreferenceHelper.getInstance(appContext).getBoolean("isGetPushInfoSuccess")) {
					Logger.debug(logTag + ".isNeedRun()",
							"isNeedRun() isNeedRun"
									+ PreferenceHelper.getInstance(appContext)
											.getBoolean("isNeedRun"));
					isNeedRun2 = PreferenceHelper.getInstance(appContext).getBoolean(
							"isNeedRun");
				}
			}
			
		}
		

		return isNeedRun2;
	}

}
