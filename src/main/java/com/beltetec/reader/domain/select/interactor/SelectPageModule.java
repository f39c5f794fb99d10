/*
 * Binds GetSelectPage and GetBookListById to their interactor classes by returning the injected
 * instance; complete = false lets Context, Executor and MainThread come from other modules.
 */
package com.beltetec.reader.domain.select.interactor;

import dagger.Provides;

@dagger.Module(
        complete = false,
        library = true
)
public final class SelectPageModule {

    @Provides
    GetSelectPage provideGetSelectPageInteractor(GetSelectPageInteractor interactor) {
        return interactor;
    }

    @Provides
    GetBookListById provideGetBookListbyIdInteractor(GetBookListInteractor interactor) {
        return interactor;
    }
}
