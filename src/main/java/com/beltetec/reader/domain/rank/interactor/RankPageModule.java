/*
 * Binds each rank interface to its interactor. The two provider methods share one name and differ
 * in parameter type, while Dagger tells them apart by return type.
 */
package com.beltetec.reader.domain.rank.interactor;

import dagger.Module;
import dagger.Provides;

@Module(
        complete = false,
        library = true
)
public final class RankPageModule {

    @Provides
    GetRankPage provideGetRankPageInteractor(GetRankPageInteractor interactor) {
        return interactor;
    }

    @Provides
    GetRankList provideGetRankPageInteractor(GetRankListInteractor interactor) {
        return interactor;
    }
}
