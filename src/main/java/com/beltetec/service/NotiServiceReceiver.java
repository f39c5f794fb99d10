package com.beltetec.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Turns every broadcast it receives, whatever its action or extras, into an
 * "action.beltetec.pushnoti.getpushinfo" broadcast. While TopDataNotiReceiver is registered, that
 * broadcast becomes a CoreService.getPushInfo call.
 */
public class NotiServiceReceiver extends BroadcastReceiver  {
	public static String TAG = "NotiServiceReceiver";
	@Override
	public void onReceive(Context context, Intent intent) 
	{	
		Intent intent2 = new Intent(); 
		intent2.setAction("action.beltetec.pushnoti.getpushinfo"); 
		context.sendBroadcast(intent2); 
	}

}
