/*
 * Runs a one-key login request and sends its outcome back to a client callback. execute rejects a
 * null callback, stores it, and passes this object to the Executor. run calls
 * LoginRequestHelper.oneKeyLogin with an inner callback and the context. Each result that call
 * reports is posted through MainThread to the stored callback. execute must precede run, because
 * the notify methods read the callback field.
 */
package com.beltetec.reader.domain.login.interactor;

import android.content.Context;

import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.LoginRequestHelper;

import javax.inject.Inject;

import org.json.JSONObject;

class OneKeyLoginInteractor implements Interactor, OneKeyLogin {
	
	private Context context;
    /**
     * Set by each execute and read later inside posted runnables. If execute is called again
     * before the first result arrives, that result goes to the newer callback.
     */
    private Callback callback;
    
	private final Executor executor;
    private final MainThread mainThread;
    
    @Inject
	OneKeyLoginInteractor(Context context, Executor executor, MainThread mainThread) {
		this.context = context;
		this.executor = executor;
		this.mainThread = mainThread;
	}

	@Override
	public void execute(Callback callback) {
        // Checking here makes a bad call fail inside execute, instead of as a NullPointerException
        // later inside a posted runnable.
        if (null == callback) {
            throw new IllegalArgumentException("Callback can't be null, the client of this interactor needs to" +
                    " get the response in the callback");
        }
		this.callback = callback;
        executor.run(this);
	}

	@Override
	public void run() {
        
		// The inner GetAuthCode.Callback never touches the client directly. It forwards each
		// outcome to a notify method, which moves delivery onto mainThread.
		LoginRequestHelper.oneKeyLogin(new GetAuthCode.Callback() {
			
			@Override
			public void onAuthCodeLode(JSONObject ret) {
				nofityOneKeyLogin(ret);
			}

			@Override
			public void onConnectionError() {
				notifyError();
			}
		}, this.context);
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
	 * ret is final so the anonymous Runnable can capture it. The JSON object reaches the client
	 * unchanged.
	 */
	private void nofityOneKeyLogin(final JSONObject ret) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onOnekeyLogin(ret);
            }
        });
    }

}
