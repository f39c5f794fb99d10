/*
 * Dagger module that binds each rack interface to its package-private interactor class. Callers
 * outside this package receive GetRackBooks, AddBook or DeleteBook without seeing the
 * implementations.
 */
package com.beltetec.reader.domain.bookrack.interactor;

import dagger.Module;
import dagger.Provides;

/**
 * 书架Module（provide Interactors）
 */
@Module(library = true, complete = false)
public final class BookRackModule {

    public BookRackModule() {
    }

    @Provides
    GetRackBooks provideGetTvShowsInteractor(GetRackBooksInteractor interactor) {
        return interactor;
    }

    @Provides
    AddBook provideAddBookInteractor(AddBookInteractor interactor) {
        return interactor;
    }

    @Provides
    DeleteBook provideDeteleBookInteractor(DeleteBookInteractor interactor) {
        return interactor;
    }
}
