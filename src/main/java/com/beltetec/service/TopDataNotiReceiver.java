package com.beltetec.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.beltetec.framework.util.Logger;

/**
 * Turns broadcasts into calls on the CoreService it was built with. getIntentFilter lists the
 * actions it handles, including launch and quit actions suffixed with the service's package name
 * so that they match what TopDataManager sends. The receiver is meant to be registered with that
 * filter. onReceive compares the action against each constant in turn and calls the matching
 * service methods, catching every exception so a failed call only prints a stack trace.
 */
public class TopDataNotiReceiver extends BroadcastReceiver {
	
	private CoreService coreService = null;
	
	public TopDataNotiReceiver(CoreService service) {
		coreService = service;
	}

	/**
	 * Requires coreService to be non-null, because it reads the service's package name to build
	 * the two suffixed actions.
	 */
	public final IntentFilter getIntentFilter() {

		IntentFilter filter = new IntentFilter(); 
		filter.addAction("action.beltetec.pushnoti.ok");
		filter.addAction("action.beltetec.pushnoti.cancel");
		
		filter.addAction("action.beltetec.pushnoti.startProcessLock");
		filter.addAction("action.beltetec.pushnoti.setProcessLockFlag");
		
		filter.addAction("action.beltetec.pushnoti.getpushinfo");
		filter.addAction("action.beltetec.pushnoti.user_quit_action"+ coreService.getPackageName());
		filter.addAction("action.beltetec.pushnoti.user_launch_action"+ coreService.getPackageName());
		filter.addAction("action.beltetec.pushnoti.reinit");
		
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		return filter;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		
		try{
    		
    		String action = intent.getAction();
    		Logger.d("PushNotiReceiver", "onReceive=" +action);
    	
    		// The checks are separate ifs, but all the action strings differ, so at most one
    		// branch runs for a given action.
    		if(action != null) {
    			if(action.equals("action.beltetec.pushnoti.getpushinfo"))
    			{	
    			   intent.getIntExtra( "pushtype",0);
    			   coreService.getPushInfo();
    			}
    			// Screen-on, user-present and startProcessLock all set the flag before starting
    			// the lock. Screen-off and setProcessLockFlag only set the flag.
    			if(action.equals("action.beltetec.pushnoti.startProcessLock"))
    			{
    				coreService.setProcessLockFlag();
    				coreService.startProcessLock(); 
    			}
    			if(action.equals("action.beltetec.pushnoti.setProcessLockFlag"))
    			{
    				coreService.setProcessLockFlag();
    			}
    			if(action.equals(Intent.ACTION_SCREEN_ON) || action.equals(Intent.ACTION_USER_PRESENT))
    			{				
    				coreService.setProcessLockFlag();
    			    coreService.startProcessLock(); 
    			}
    			if(action.equals(Intent.ACTION_SCREEN_OFF))
    			{
    				coreService.setProcessLockFlag();
    			}
    			if(action.equals("action.beltetec.pushnoti.user_quit_action"+ coreService.getPackageName()))
    			{
    				coreService.setUserQuit(true);
    			}
    			if(action.equals("action.beltetec.pushnoti.user_launch_action"+ coreService.getPackageName()))
    			{
    				coreService.setUserQuit(false);
    			}
    			if(action.equals("action.beltetec.pushnoti.reinit"))
    			{
    				// A reinit request from TopDataManager.reInit reaches the service as
    				// reinit(null, true).
    				coreService.reinit(null, true);
    			}
    		}
		}	
		catch (Exception e) {
    		e.printStackTrace();
    	}

	}
}
