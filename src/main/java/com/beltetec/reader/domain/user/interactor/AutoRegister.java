/*
 * Contract for automatic registration: execute takes a callback that is told of the registered
 * LoginUser or of failure.
 */
package com.beltetec.reader.domain.user.interactor;

import com.beltetec.reader.domain.login.LoginUser;

public interface AutoRegister {
    public interface AutoRegisterCallBack {
        void registerSuccessed(LoginUser user);

        void registerFailed();
    }

    void execute(AutoRegisterCallBack autoRegisterCallBack);
}
