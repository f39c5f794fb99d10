/*
 * Sends a registration request for a LoginUser and returns the raw JSON response or a connection
 * error to the client. execute refuses a null callback, stores the user and the callback, and
 * hands this object to the Executor. run passes the user and the context, with an inner callback,
 * to LoginRequestHelper.register. Each outcome then travels through a private notify method that
 * posts the client call via MainThread.
 */
package com.beltetec.reader.domain.login.interactor;

import android.content.Context;

import com.beltetec.reader.domain.login.LoginUser;
import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.LoginRequestHelper;

import javax.inject.Inject;

import org.json.JSONObject;

class SubmitRegisterInteractor implements Interactor, SubmitRegister {

	/**
	 * Not validated. Whatever execute received, including null, is what register gets.
	 */
	private LoginUser user;
	private Context context;
	private Callback callback;
	private final Executor executor;
	private final MainThread mainThread;
	
	@Inject
	SubmitRegisterInteractor(Context context, Executor executor, MainThread mainThread) {
		this.context = context;
		this.executor = executor;
		this.mainThread = mainThread;
	}
	
	@Override
	public void execute(Callback callback, LoginUser user) {
		if (null == callback) {
            throw new IllegalArgumentException("Callback can't be null, the client of this interactor needs to" +
                    " get the response in the callback");
        }
		// The order of these two assignments does not matter. Both only need to happen before
		// executor.run.
		this.user = user;
		this.callback = callback;
		this.executor.run(this);
	}

	@Override
	public void run() {
		// The simple name Callback resolves to SubmitRegister.Callback, inherited through the
		// interface this class implements.
		LoginRequestHelper.register(new Callback() {
			@Override
			public void onRegisterSubmit(JSONObject ret) {
				nofitySubmitRegister(ret);
			}
			@Override
			public void onConnectionError() {
				notifyError();
			}
		}, this.user, this.context);
	}
	
	private void notifyError(){
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onConnectionError();
            }
        });
    }
	
	/**
	 * Posting keeps the client call off the thread that register reports on. ret is captured as
	 * final.
	 */
	private void nofitySubmitRegister(final JSONObject ret){
		mainThread.post(new Runnable() {
			
			@Override
			public void run() {
				callback.onRegisterSubmit(ret);
			}
		});
	}
	
	
}
