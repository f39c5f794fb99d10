/*
 * Lookup contract keyed by a book id; the callback gets one loaded Book, a not-found signal or a
 * connection error.
 */
package com.beltetec.reader.domain.select.interactor;

import com.beltetec.reader.domain.book.Book;

/**
 * 书籍列表业务接口
 */
public interface GetBookListById {
	
	interface Callback {
		void onBookLoaded(Book book);
		void onBookNotFound();
		void onConnectionError();
	}
	
	void execute(String bookId, GetBookListById.Callback callback);

}
