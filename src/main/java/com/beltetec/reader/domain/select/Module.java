/*
 * Plain data holder for one book module on the featured page: two identifiers, a title and two
 * book lists. It has only getters and setters, with no checks or copying, so callers share the
 * very lists they pass in or read out.
 */
package com.beltetec.reader.domain.select;

import com.beltetec.reader.domain.BaseType;
import com.beltetec.reader.domain.book.Book;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐精选书籍列表模块
 */
public class Module extends BaseType implements Serializable {

	private String type_id;
    private String module_id;
    private String title;
    /**
     * Kept apart from book_details; nothing here links the two lists or keeps them the same
     * length.
     */
    private List<Book> books;
    private List<Book> book_details;
    
    
	public List<Book> getBook_details() {
		return book_details;
	}
	public void setBook_details(List<Book> book_details) {
		this.book_details = book_details;
	}
	public void setBooks(List<Book> books) {
		this.books = books;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setModule_id(String module_id) {
		this.module_id = module_id;
	}
	public void setType_id(String type_id) {
		this.type_id = type_id;
	}
	public List<Book> getBooks() {
		return books;
	}
	public String getTitle() {
		return title;
	}
	public String getModule_id() {
		return module_id;
	}
	public String getType_id() {
		return type_id;
	}
	
}
