package com.beltetec.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;

import com.ixsara.service.RunServerManager;
import com.ixsara.util.ServiceUtils;
import com.beltetec.framework.util.NetworkManager;

/**
 * Starts CoreService in response to system broadcasts. On boot completion or a data-state change,
 * it starts the service only if the service is not already running and
 * RunServerManager.isNeedRun2() allows it. On a connectivity change, it starts the service
 * whenever isNeedRun2() allows and also queues messages for ServiceHandler five seconds later. Any
 * exception is caught and printed, so no broadcast can crash the receiver.
 */
public class PowerUpReceiver extends BroadcastReceiver {
	public static boolean enabled=true;
	/**
	 * Each receiver instance has its own handler. The delayed messages carry the Context in obj so
	 * that the handler can use it when they arrive.
	 */
	Handler handler = new ServiceHandler(this);
	TopDataManager dataManager = null;
	public boolean initialized  = false;
	 
	@Override
	public void onReceive(Context context, Intent intent) {
		try
		{
			String action = intent.getAction();
			
			Intent service = new Intent(context, CoreService.class);
			
			// Actions are compared with equalsIgnoreCase, and a null action matches no branch, so
			// nothing is started.
			if(action != null && action.equalsIgnoreCase(Intent.ACTION_BOOT_COMPLETED))
			{
				if(!(ServiceUtils.isServiceRunning(context, "com.beltetec.service.CoreService")))
				{	   
				    // The instance is fetched and its result discarded before the static
				    // isNeedRun2 check. The same pairing appears in every branch.
				    RunServerManager.getInstance(context);  
				    if(RunServerManager.isNeedRun2())
					     context.startService(service);
				}
			}
			else if(action != null && action.equalsIgnoreCase("android.intent.action.ANY_DATA_STATE"))
			{					
				if(!(ServiceUtils.isServiceRunning(context, "com.beltetec.service.CoreService")))
				{	   
					RunServerManager.getInstance(context);   
				    if(RunServerManager.isNeedRun2())
					    context.startService(service);
				} 
			}
			else if (action != null && action.equalsIgnoreCase(ConnectivityManager.CONNECTIVITY_ACTION))
			{
				   RunServerManager.getInstance(context);
				   if(RunServerManager.isNeedRun2())
				   {
					 	  context.startService(service);
					 	  
					   	  // The extra defaults to false, so a broadcast without it is treated as
					   	  // having connectivity.
					   	  boolean noConnectivity = 
				            intent.getBooleanExtra( ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);	
						  NetworkInfo currentNetworkInfo = (NetworkInfo) intent
						            .getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
						  currentNetworkInfo.getState();
						  currentNetworkInfo.getType();
						  // Two independent checks follow. For example, a reconnect where the
						  // extra reports connectivity and NetworkManager.isConnected is true
						  // queues both what=1 and what=2, each 5000 ms out.
						  if( !noConnectivity )
						  {		
				               Message message = new Message();
				  		       message.what = 1;
				  		       message.obj = context;
				               handler.sendMessageDelayed( message, 5000); 
						   }
						   if( NetworkManager.isConnected(context) )
						   {
							  Message message = new Message();
				  		      message.what = 2;
				  		      message.obj = context;
				              handler.sendMessageDelayed( message, 5000);  
						   }   
				   }
			}
		}
		catch (Exception e) {
			e.printStackTrace();	
		}		

	}
}
