package com.beltetec.service;

import java.util.TimerTask;

/**
 * Adapts CoreService to java.util.TimerTask, so each time a Timer fires this task, onTimerTick
 * runs on the service.
 */
final class CoreTimerTask extends TimerTask{

final CoreService service;
  
  CoreTimerTask(CoreService service){
	  this.service =  service;
  }

  @Override
  public final void run() {
	  service.onTimerTick();
  }
}
