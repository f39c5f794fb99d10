package com.beltetec.service;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.ixsara.service.RunServerManager;
import com.ixsara.util.ServiceUtils;
import com.beltetec.data.DataConfig;
import com.beltetec.framework.net.push.AppConfig;
import com.beltetec.framework.util.Logger;
import com.beltetec.framework.util.NetworkManager;
import com.beltetec.task.AlarmTaskManager;

import java.util.List;

/**
 * The process-wide entry point that host code uses to start and signal CoreService. getInstance
 * keeps a single instance bound to the first context passed in. init checks the network and saved
 * state, calls appStart, saves the app credentials from manifest metadata, and starts CoreService
 * unless it is already running. appStart and appQuit send package-suffixed launch and quit
 * broadcasts, which TopDataNotiReceiver turns into setUserQuit(false) and setUserQuit(true).
 * reInit sends the reinit action.
 */
public class TopDataManager 
{
	public static String TAG = "PushManager";
	private static TopDataManager instance = null;
	
	/**
	 * Set to true by every appStart call and never reset in this class.
	 */
	public static boolean isUserStartApp = false;
	
	private Context pContext = null;
	
	public TopDataService pService =  null;
	
	public TopDataManager(Context pContext)
	{
		this.pContext = pContext;
	}
	
	/**
	 * Only the first context is kept. For example, getInstance(activityA) followed by
	 * getInstance(activityB) stays bound to A, so getActivity keeps returning A.
	 */
	public static TopDataManager getInstance(Context pContext)
	{
		if(instance == null)
		   instance = new TopDataManager(pContext);
		return instance;
	}
	
	public Activity getActivity()
	{
		// Returns null unless the first context passed to getInstance was an Activity.
		if(pContext instanceof Activity)
		{
			return (Activity)pContext;
		}
	    return null;
	}

	public void init()
	{
		RunServerManager.getInstance(pContext);
		RunServerManager.isServiceRunning();
		
		// With a network, both guards are skipped. Without one, init continues only if
		// AlarmTaskManager.hasInitState() is true and the saved "isNeedRun" flag is also true;
		// otherwise it returns before appStart.
		if(!NetworkManager.checkNetwork(pContext))
		{
		    AlarmTaskManager.getInstance(pContext);
		    if(!AlarmTaskManager.hasInitState())
			  return;
		}
		if(!NetworkManager.checkNetwork(pContext))
		{
		   DataConfig.getInstance(pContext);
		   if(!DataConfig.getBoolean("isNeedRun"))
			  return;
		}
		 
		appStart();	
		try{
			String packageName = pContext.getPackageName();
			ApplicationInfo appInfo = pContext.getPackageManager()
				.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
		    // If either metadata key is missing, the toString call throws. The catch below then
		    // swallows it, so no credentials are saved and the service is not started, although
		    // appStart has already run.
		    String appId =appInfo.metaData.get("BELTETEC_APPID").toString();
		    String appSecret =appInfo.metaData.get("BELTETEC_APPSEC").toString();
		    AppConfig.saveAppCredentials(pContext, appId, appSecret);
			// Avoids a second start request when the service is already running.
			if(ServiceUtils.isServiceRunning(pContext, "com.beltetec.service.CoreService"))
			{
				Logger.d(TAG, "init_noneed_startService");
			}
			else
			{		
			    Intent intent = new Intent(pContext, CoreService.class);
			    Logger.log(TAG + ".init()", "CoreServic context.startService()");
			    pContext.startService(intent);		   
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void onDestroy()
	{
		appQuit();
	}
	
	public void reInit()
	{
		Intent intent = new Intent(); 
		intent.setAction("action.beltetec.pushnoti.reinit"); 
		pContext.sendBroadcast(intent); 
	}
	
	public void appStart()
	{
		boolean isServiceStart = false;
		ActivityManager activityManager = (ActivityManager)pContext.getSystemService(Context.ACTIVITY_SERVICE);  
		
		// At most 30 running services are examined. If CoreService is not among them, it counts as
		// not started and no launch broadcast is sent.
		List<ActivityManager.RunningServiceInfo> runningServiceList = activityManager.getRunningServices(30);  
		if(runningServiceList.size()>0)  
		{  
			for(int i=0;i<runningServiceList.size();i++)
			{
				  String serviceClass=runningServiceList.get(i).service.getClassName();
				  if(serviceClass.equals("com.beltetec.service.CoreService"))
				  {
					  isServiceStart=true;
					  break;
				  }
			 }
		}
		if(isServiceStart)	
		{
		    AlarmTaskManager.getInstance(pContext);
		    if(AlarmTaskManager.hasInitState())
			{  
		    	Intent intent = new Intent(); 
			    // The package name is appended so that only a receiver registered with the same
			    // suffix, as TopDataNotiReceiver does, matches this action.
			    intent.setAction("action.beltetec.pushnoti.user_launch_action"+ pContext.getPackageName()); 
			    Logger.d(TAG, pContext.getPackageName());
			    pContext.sendBroadcast(intent); 
			}  
		}
		// Set whether or not the launch broadcast went out.
		isUserStartApp = true;
	}
	
	
	public void appQuit()
	{
		Intent intent = new Intent(); 
		// The quit broadcast is always sent. Afterwards the service is started again when
		// isNeedRun2 allows; starting a service that is already running only delivers another
		// start command.
		intent.setAction("action.beltetec.pushnoti.user_quit_action"+ pContext.getPackageName()); 
		Logger.d(TAG, pContext.getPackageName());
		pContext.sendBroadcast(intent); 

		RunServerManager.getInstance(pContext);
		if(RunServerManager.isNeedRun2())
		{
		    Intent serviceintent = new Intent(pContext, CoreService.class);
		    Logger.log(TAG, "CoreServic Context.startService()");
		    pContext.startService(serviceintent);
		}
	}

}
