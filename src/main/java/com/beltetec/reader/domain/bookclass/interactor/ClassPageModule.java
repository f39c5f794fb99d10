/*
 * Binds the GetClassPage interface to GetClassPageInteractor, returning the injected interactor
 * unchanged, in an incomplete library module.
 */
package com.beltetec.reader.domain.bookclass.interactor;

import dagger.Module;
import dagger.Provides;

@Module(
        complete = false,
        library = true
)
public final class ClassPageModule {

    @Provides
    GetClassPage provideGetClassPageInteractor(GetClassPageInteractor interactor) {
        return interactor;
    }

}
