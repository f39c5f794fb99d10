/*
 * Maps each login-related interface to its concrete interactor: every provider method receives the
 * interactor the graph builds and returns it unchanged. complete=false lets the module rely on
 * Context, Executor and MainThread bound elsewhere, and library=true keeps unused providers from
 * being reported.
 */
package com.beltetec.reader.domain.login.interactor;

import com.beltetec.reader.domain.user.interactor.AutoRegister;
import com.beltetec.reader.domain.user.interactor.AutoRegisterInteractor;

import dagger.Provides;

@dagger.Module(
        complete = false,
        library = true
)
public final class LoginModule {

    /**
     * The parameter type decides which concrete class backs GetAuthCode; changing it swaps the
     * implementation for every consumer.
     */
    @Provides GetAuthCode provideGetAuthInteractor(GetAuthCodeInteractor interactor) {
        return interactor;
    }

    @Provides SubmitRegister provideSumitRegisterInteractor(SubmitRegisterInteractor interactor) {
        return interactor;
    }

    @Provides SubmitForget provideSumitForgetInteractor(SubmitForgetInteractor interactor) {
        return interactor;
    }

    @Provides SubmitLogin provideSumitLoginInteractor(SubmitLoginInteractor interactor) {
        return interactor;
    }

    @Provides
    SubmitThirdLogin SubmitThirdLoginInteractor(SubmitThirdLoginInteractor interactor) {
        return interactor;
    }

    @Provides
    OneKeyLogin provideOneKeyLoginInteractor(OneKeyLoginInteractor interactor) {
        return interactor;
    }

    @Provides
    OneKeyLoginAuth provideOneKeyLoginAuthInteractor(OneKeyLoginAuthInteractor interactor) {
        return interactor;
    }
    @Provides
    AutoRegister provideAutoRegisterInteractor(AutoRegisterInteractor interactor) {
        return interactor;
    }
}
