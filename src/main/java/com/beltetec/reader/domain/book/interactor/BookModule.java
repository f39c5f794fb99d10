/*
 * Binds the GetBooks and GetBookDetailPage interfaces to their interactor classes by returning
 * each injected instance unchanged.
 */
package com.beltetec.reader.domain.book.interactor;

import dagger.Provides;

@dagger.Module(complete = false, library = true)
public final class BookModule {

	@Provides GetBooks provideGetBooksInteractor(
			GetBooksInteractor getBooksInteractor) {
		return getBooksInteractor;
	}
	
	@Provides GetBookDetailPage provideGetBookDetailPageInteractor(
			GetBookDetailPageInteractor getBookDetailPageInteractor) {
		return getBookDetailPageInteractor;
	}
}
