package com.beltetec.service;

/**
 * Implements FinishCallback by forwarding onFinished to handleOptFinished on the CoreService it
 * was built with, so the holder of the callback never needs the service itself.
 */
final class CoreServiceCallback implements  CoreService.FinishCallback{

	 final CoreService service;
	  
	  CoreServiceCallback(CoreService service)
	  {
		  this.service = service;
	  }

	  @Override
	  public final void onFinished() {
		  service.handleOptFinished();
	  }
}
