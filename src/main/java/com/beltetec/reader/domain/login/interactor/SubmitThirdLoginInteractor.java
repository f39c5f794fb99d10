/*
 * Performs a third-party login for a LoginUser and delivers the resulting User. execute requires a
 * non-null callback, saves it with the login data, and passes this object to the Executor. run
 * forwards the data and the context to LoginRequestHelper.thirdpartyLogin along with a relay
 * callback. The relay posts each outcome through MainThread to the client. The result type matches
 * SubmitLogin, but it goes through the separate SubmitThirdLogin.Callback interface.
 */
package com.beltetec.reader.domain.login.interactor;

import android.content.Context;

import com.beltetec.reader.domain.login.LoginUser;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.LoginRequestHelper;

import javax.inject.Inject;

class SubmitThirdLoginInteractor implements Interactor, SubmitThirdLogin {

	private LoginUser loginUser;
	private Context context;
	/**
	 * Read by the posted runnables at the moment they run, so a later execute redirects any result
	 * still pending.
	 */
	private Callback callback;
	private final Executor executor;
	private final MainThread mainThread;
	
	@Inject
	SubmitThirdLoginInteractor(Context context, Executor executor, MainThread mainThread) {
		this.context = context;
		this.executor = executor;
		this.mainThread = mainThread;
	}
	
	@Override
	public void execute(Callback callback, LoginUser loginUser) {
		if (null == callback) {
            throw new IllegalArgumentException("Callback can't be null, the client of this interactor needs to" +
                    " get the response in the callback");
        }
		this.callback = callback;
		this.loginUser = loginUser;
		
		// Must stay after the assignments so that run reads this request's data.
		this.executor.run(this);
	}

	@Override
	public void run() {
		// Only the helper method differs from SubmitLoginInteractor. A null user from
		// thirdpartyLogin passes straight through to the client.
		LoginRequestHelper.thirdpartyLogin(new SubmitThirdLogin.Callback(){
			@Override
			public void onLoginSubmit(User user) {
				nofitySubmitLogin(user);
			}
			@Override
			public void onConnectionError() {
				notifyError();
			}
		},this.loginUser, this.context);
		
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
	 * user is final so the Runnable can capture it. The client receives it on whatever thread
	 * mainThread posts to.
	 */
	private void nofitySubmitLogin(final User user){
		mainThread.post(new Runnable() {
			
			@Override
			public void run() {
				callback.onLoginSubmit(user);
			}
		});
	}
}
