/*
 * Runs automatic registration through LoginRequestHelper and hands the resulting LoginUser to the
 * caller's callback. execute checks and stores the callback, then gives this object to the
 * Executor. run issues the request with an inner AutoRegisterCallBack that relays each outcome to
 * the stored one.
 */
package com.beltetec.reader.domain.user.interactor;

import android.content.Context;

import com.beltetec.reader.domain.login.LoginUser;
import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.LoginRequestHelper;

import javax.inject.Inject;

public class AutoRegisterInteractor implements AutoRegister, Interactor {

    Context activityContext;
    Executor executor;
    MainThread mainThread;
    AutoRegisterCallBack autoRegisterCallBack;

    @Inject
    public AutoRegisterInteractor(Context activityContext, Executor executor, MainThread mainThread) {
        this.activityContext = activityContext;
        this.executor = executor;
        this.mainThread = mainThread;
    }

    @Override
    public void execute(AutoRegisterCallBack autoRegisterCallBack) {
        if (autoRegisterCallBack == null) {
            throw new IllegalArgumentException("autoRegisterCallBack can't be null, the client of this interactor needs to get the response in the callback");
        }
        // Stored before executor.run, because run's inner callback reads this field when the
        // result arrives.
        this.autoRegisterCallBack = autoRegisterCallBack;
        executor.run(this);
    }

    @Override
    public void run() {
        LoginRequestHelper.autoRegister(new AutoRegisterCallBack() {
            @Override
            public void registerSuccessed(final LoginUser user) {
                // Success is posted through mainThread; user is final so the Runnable can capture
                // it.
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        autoRegisterCallBack.registerSuccessed(user);
                    }
                });
            }

            @Override
            public void registerFailed() {
                // Failure is passed straight through without mainThread.post, so it reaches the
                // caller on whatever thread LoginRequestHelper calls registerFailed.
                autoRegisterCallBack.registerFailed();
            }
        }, activityContext);
    }
}
