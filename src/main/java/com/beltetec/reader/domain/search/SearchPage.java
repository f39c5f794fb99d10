/*
 * Holds the search page data: a list of SearchKey entries, a list of Module book groups and an int
 * status, on top of BaseType.
 */
package com.beltetec.reader.domain.search;

import com.beltetec.reader.domain.BaseType;
import com.beltetec.reader.domain.select.Module;

import java.util.List;

public class SearchPage extends BaseType{

	/**
	 * The lists are stored and returned as given, with no copy, and are null until set.
	 */
	private List<SearchKey> searchkeys;
	private int status;
	
	private List<Module> book_modules;
	
	public List<SearchKey> getSearchkeys() {
		return searchkeys;
	}
	public void setSearchkeys(List<SearchKey> searchkeys) {
		this.searchkeys = searchkeys;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public List<Module> getBook_modules() {
		return book_modules;
	}
	public void setBook_modules(List<Module> book_modules) {
		this.book_modules = book_modules;
	}
	
	
}
