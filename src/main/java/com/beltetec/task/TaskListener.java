/*
 * Reads the "tasktype" and "timetype" extras of a broadcast, loads the matching task through
 * AlarmTaskManager and runs it with that time type.
 */
package com.beltetec.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.beltetec.framework.net.response.InfoCommonResponse;
import com.beltetec.framework.util.Logger;

public class TaskListener extends BroadcastReceiver
{
	/**
	 * Fields, not locals, so a null intent leaves the values from an earlier call on this
	 * instance, which start at -1.
	 */
	int taskType = -1;
	int timeType = -1;

	@Override
	public void onReceive(Context context, Intent intent)
	{

		try
		{
			if(intent!=null)
			{
				taskType = intent.getIntExtra("tasktype",-1);
				timeType = intent.getIntExtra("timetype",-1);

			}

			Logger.d("AlarmTaskReceiver","AlarmTaskReceiver tasktype = "+taskType + " timetype = "+timeType );

			// -1 means the extra was absent, so nothing runs.
			if(taskType!=-1)
			{
				InfoCommonResponse task = AlarmTaskManager.getInstance(context).loadTask(taskType);
				if(task!=null)
					AlarmTaskManager.getInstance(context).runTask(task, timeType);
				else
				{
					Logger.d("AlarmTaskReceiver", "No InfoCommonResponse find..");
				}
			}

		} 
		catch (Exception e)
		{
			// Errors are logged and swallowed, not rethrown.
			Logger.d("AlarmTaskReceiver", "e=" + e.getMessage());
			e.printStackTrace();
		}
	}

	
}
