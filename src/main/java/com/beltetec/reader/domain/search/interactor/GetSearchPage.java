/*
 * Defines the asynchronous search-page request, whose Callback gets either a SearchPage or a
 * connection error with no details.
 */
package com.beltetec.reader.domain.search.interactor;

import com.beltetec.reader.domain.search.SearchPage;

public interface GetSearchPage {
	
    public interface Callback {
        void onSearchPageLoaded(SearchPage seachPage);
        void onConnectionError();
    }

    void execute(Callback callback);
    
}
