/*
 * Dagger module that binds the GetSearchPage interface to an injected GetSearchPageInteractor.
 */
package com.beltetec.reader.domain.search.interactor;

import dagger.Module;
import dagger.Provides;

/**
 * complete = false allows the module to leave out the Context, Executor and MainThread that the
 * interactor needs.
 */
@Module(
		library = true,
		complete = false
		)
public final class SearchPageModule {

	@Provides
	GetSearchPage provideGetSearchPageInteractor(
			GetSearchPageInteractor getInteractor) {
		return getInteractor;
	}
	
}
