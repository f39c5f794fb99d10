package com.beltetec.reader.domain.book.interactor;

import com.beltetec.reader.domain.book.BookDetailPage;

/**
 * This interface represents an execute to get the detail page of a given book.
 */
public interface GetBookDetailPage {
    /**
     * This callback must be implemented by all the classes that want to get notified when the
     * book detail page is ready or an error has occurred.
     */
    public interface Callback {
        /**
         * Invoked when the book detail page has been retrieved.
         *
         * @param bookDetailPage  The book detail page retrieved.
         */
        void onBookDetailPageLoaded(BookDetailPage bookDetailPage);

        /**
         * Invoked when a connection error has occurred.
         */
        void onConnectionError();
    }

    /**
     * Executes the book detail request and notifies the callback with the response data when the execute
     * is done or posts an error message if any error occurred during the execution.
     *
     * @param bookid The Book ID.
     * @param attachment  Whether the request comes from the search page.
     * @param callback  The execute callback.
     */
    public void execute(Callback callback, String bookid,int attachment);
}
