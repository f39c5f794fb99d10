/*
 * Maps each setting interface to its package-private interactor: every @Provides method returns
 * the injected interactor unchanged, so code outside the package sees only the interface.
 * complete=false lets the interactors' Context, Executor and MainThread come from other modules.
 */
package com.beltetec.reader.domain.setting.interactor;

import dagger.Module;
import dagger.Provides;

@Module(
        complete = false, 
        library = true
        )
public final class SettingModule {

    @Provides LaunchReport provideLaunchReportInteractor(LaunchReportInteractor interactor) {
        return interactor;
    }
    
    @Provides UpdateVersion provideUpdateVersionInteractor(UpdateVersionInteractor interactor) {
        return interactor;
    }
    
    @Provides SendFeedBack provideSendFeedBackInteractor(SendFeedBackInteractor interactor) {
        return interactor;
    }
    
    @Provides GetPaySmsSetting provideGetPaySmsSettingInteractor(GetPaySmsSettingInteractor interactor) {
        return interactor;
    }
}
