/*
 * Carries a book detail response made of a status code, the book and a list of recommended books.
 * Gson names the JSON keys after the fields, so toJson writes status, book and rec_books.
 */
package com.beltetec.reader.domain.book;

import com.beltetec.reader.domain.BaseType;

import java.util.List;

public class BookDetailPage extends BaseType {

	private int status;
	private Book book;
	private List<Book> rec_books;

	public BookDetailPage() {

	}

	public void setStatus(int status) {
		this.status = status;
	}
	
	public void setRec_books(List<Book> rec_books) {
		this.rec_books = rec_books;
	}

	public void setBook(Book book) {
		this.book = book;
	}


	public int getStatus() {
		return status;
	}

	public List<Book> getRec_books() {
		return rec_books;
	}

	public Book getBook() {
		return book;
	}

}
