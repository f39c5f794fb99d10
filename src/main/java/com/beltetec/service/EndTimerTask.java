package com.beltetec.service;

import java.util.TimerTask;

import com.beltetec.framework.util.Logger;

/**
 * Shuts down the service's scheduled work when the timer fires. It cancels mainTimer and clears it
 * to null, then cancels reportTimer and asks the service to stop its auto-report task.
 */
final class EndTimerTask extends TimerTask{

    final CoreService service;
	  
	  EndTimerTask(CoreService service){
		  this.service =  service;
	  }

	  @Override
	  public final void run() {
		  
		  Logger.log("PushNotiService.startEndTimerTask()","run EndTimerTask"); 
		  if (service.mainTimer != null)
		  {  
		     service.mainTimer.cancel();
		     service.mainTimer= null;
		  }	  
		  if(service.reportTimer != null)
		  {
			 service.reportTimer.cancel();
		     // Unlike mainTimer, reportTimer keeps its reference after cancel, so a later run
		     // enters this branch again.
		     service.stopAutoReportTask();
		  }
	  }


}
