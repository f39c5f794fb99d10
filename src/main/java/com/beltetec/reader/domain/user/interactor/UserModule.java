/*
 * Tells a Dagger 1 graph which concrete interactor class answers each user-domain interface. Every
 * provider method receives the implementation as an injected argument and returns it unchanged,
 * typed as the interface. The implementations themselves are not built here; the graph must
 * resolve them elsewhere.
 */
package com.beltetec.reader.domain.user.interactor;

import dagger.Module;
import dagger.Provides;

/**
 * complete = false lets the module depend on interactor classes it does not provide, and library =
 * true keeps unused interface bindings from being reported.
 */
@Module(
        complete = false,
        library = true
)
public final class UserModule {

    @Provides
    UpdateNickname provideUpdateNicknameInteractor(UpdateNicknameInteractor interactor) {
        // This compiles only because UpdateNicknameInteractor is assignable to UpdateNickname;
        // nothing is copied or wrapped.
        return interactor;
    }

    @Provides
    UpdateSex provideUpdateSexInteractor(UpdateSexInteractor interactor) {
        return interactor;
    }

    @Provides
    GetPersonPage provideGetPersonPageInteractor(GetPersonPageInteractor interactor) {
        return interactor;
    }

    @Provides
    ModifyPassword provideModifyPasswordInteractor(ModifyPasswordInteractor interactor) {
        return interactor;
    }

    @Provides
    GetMessagePage provideGetMessagePageInteractor(GetMessagePageInteractor interactor) {
        return interactor;
    }

    @Provides
    UpdateCoin provideUpdateCoinInteractor(UpdateCoinInteractor interactor) {
        return interactor;
    }

    @Provides
    PayRecords providePayRecordsInteractor(PayRecordsInteractor interactor) {
        return interactor;
    }

    @Provides
    GetSignIn provideGetSignInInteractor(GetSignInInteractor interactor) {
        return interactor;
    }

    @Provides
    GetSignInPage provideGetSignInPageInteractor(GetSignInPageInteractor interactor) {
        return interactor;
    }

    @Provides
    PayRequest providePayRequestInteractor(PayRequestInteractor interactor) {
        return interactor;
    }

    @Provides
    PaySucceed providePaySucceedInteractor(PaySucceedInteractor interactor) {
        return interactor;
    }

    @Provides
    BaoYue provideBaoYueInteractor(BaoYueInteractor interactor) {
        return interactor;
    }

    @Provides
    GetBaoYueInfo provideGetBaoYueInfoInteractor(GetBaoYueInfoInteractor interactor) {
        return interactor;
    }

    @Provides
    AddSignIn provideAddSignInInteractor(AddSignInInteractor interactor) {
        return interactor;
    }

    @Provides
    PayGetAuthCode providePayGetAuthCodeInteractor(PayGetAuthCodeInteractor interactor) {
        return interactor;
    }

    @Provides
    PaySubmitAuthCode providePaySubmitAuthCodeInteractor(PaySubmitAuthCodeInteractor interactor) {
        return interactor;
    }

    /**
     * The UpdateUser interface is backed by OnUpdateUserInteractor, which breaks the naming
     * pattern of the other methods; the adapter class for this method carries the same name.
     */
    @Provides
    UpdateUser providePayOnUpdateUserInteractor(OnUpdateUserInteractor interactor) {
        return interactor;
    }
}
