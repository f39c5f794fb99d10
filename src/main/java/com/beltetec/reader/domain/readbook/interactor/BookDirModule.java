/*
 * Exposes each package-private interactor as its public interface. Every provider method returns
 * the Dagger-built implementation unchanged, so clients depend only on GetBookDir, GetBooAllkDir
 * and GetBDetail.
 */
package com.beltetec.reader.domain.readbook.interactor;

import dagger.Module;
import dagger.Provides;

@Module(complete = false, library = true)
public final class BookDirModule {

    @Provides
    GetBookDir provideGetBookDirInteractor(GetBookDirPageInteractor interactor) {
        return interactor;
    }

    @Provides
    GetBooAllkDir provideGetBookAllDirInteractor(GetBookAllDirInteractor interactor) {
        return interactor;
    }

    @Provides
    GetBDetail provideGetBDetailInteractor(GetBDetailPageInteractor interactor) {
        return interactor;
    }
}
