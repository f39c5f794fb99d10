/*
 * Holds one page of a book list: a status code, the current and total page numbers kept as
 * strings, and the books. Through toJson, Gson writes these under their field names, such as
 * curr_page, and leaves out null fields by default.
 */
package com.beltetec.reader.domain.book;

import com.beltetec.reader.domain.BaseType;

import java.util.List;

public class Books extends BaseType {

	private int status;
	private String curr_page;
	private String total_page;
	private List<Book> books;

	public Books() {

	}

	public void setBooks(List<Book> books) {
		this.books = books;
	}

	public void setTotal_page(String total_page) {
		this.total_page = total_page;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setCurr_page(String curr_page) {
		this.curr_page = curr_page;
	}

	public List<Book> getBooks() {
		return books;
	}

	public String getTotal_page() {
		return total_page;
	}

	public int getStatus() {
		return status;
	}

	public String getCurr_page() {
		return curr_page;
	}
}
