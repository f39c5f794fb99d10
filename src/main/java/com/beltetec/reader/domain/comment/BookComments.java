/*
 * Serializable holder, extending BaseType, for a book entry stored as a Comment, two paging ints,
 * a count kept as text, a list of Comment items and a status code. Each field has a plain getter
 * and setter, with nothing checked or derived.
 */
package com.beltetec.reader.domain.comment;

import com.beltetec.reader.domain.BaseType;

import java.io.Serializable;
import java.util.List;

public class BookComments extends BaseType implements Serializable {

	private Comment book;
	private int total_page;
	private int curr_page;
	/**
	 * Kept as a String, unlike the int paging fields, so nothing here parses or validates it.
	 */
	private String count;
	private List<Comment> comments;
	private int status;

	public Comment getBook() {
		return book;
	}

	public void setBook(Comment book) {
		this.book = book;
	}

	public int getTotal_page() {
		return total_page;
	}

	public void setTotal_page(int total_page) {
		this.total_page = total_page;
	}

	public int getCurr_page() {
		return curr_page;
	}

	public void setCurr_page(int curr_page) {
		this.curr_page = curr_page;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setComments(List<Comment> comments) {
		this.comments = comments;
	}

	public String getCount() {
		return count;
	}

	public List<Comment> getComments() {
		return comments;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
