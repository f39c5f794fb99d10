/*
 * Adds the book with the given id to the rack and reports either the resulting BookRack or a
 * connection error to the Callback.
 */
package com.beltetec.reader.domain.bookrack.interactor;

import com.beltetec.reader.domain.bookrack.BookRack;

/**
 * 添加书籍到我的书架Interactor
 */
public interface AddBook {
    interface Callback {
        void onAddedBoook(BookRack bookRack);
        void onConnectionError();
    }
    void execute(Callback callback, String bookid);
}
