package com.beltetec.service;

import android.content.Context;

/**
 * Connects CoreService to PeriodicWorker: the worker calls doWork on each of its runs, and each
 * call runs doPeriodicWork on the service.
 */
final class CoreServiceWrapper extends PeriodicWorker{

	  final CoreService service;

	CoreServiceWrapper(CoreService service, Context context) {
		super(context);
		this.service =  service;
		}
	  
    @Override
    public final void doWork() {
    	service.doPeriodicWork();
    }


    

}
