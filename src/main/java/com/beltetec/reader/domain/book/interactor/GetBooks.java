package com.beltetec.reader.domain.book.interactor;

import com.beltetec.reader.domain.book.Books;

/**
 * This interface represents an execute to get a list of books.
 */
public interface GetBooks {
    /**
     * This callback must be implemented by all the classes that want to get notified when the
     * book list is ready or an error has occurred.
     */
    public interface Callback {
        /**
         * Invoked when the book list has been retrieved.
         *
         * @param books  The books retrieved.
         */
        void onBooksLoaded(Books books);

        /**
         * Invoked when a connection error has occurred.
         */
        void onConnectionError();
    }

    /**
     * Executes the book list request and notifies the callback with the response data when the execute
     * is done or posts an error message if any error occurred during the execution.
     *
     * @param typeId The type ID.
     * @param page  The page Number.
     * @param key  The search key.
     * @param callback  The execute callback.
     */
    public void execute(Callback callback, int typeId, int page,String key);
}
