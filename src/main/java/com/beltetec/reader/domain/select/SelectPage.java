/*
 * Holds the whole featured page: a list of book modules, a list of posters, a notification message
 * and a status code. Unlike Module it does not implement Serializable itself, and status reads 0
 * until setStatus is called.
 */
package com.beltetec.reader.domain.select;

import com.beltetec.reader.domain.BaseType;

import java.util.List;

/**
 * 推荐精选页面数据,包括专题推荐(海报)、各个书籍模块
 */
public class SelectPage extends BaseType {

	private List<Module> book_modules;
	private List<Poster> posters;
	private Message notifyStr;
	private int status;
	public void setStatus(int status) {
		this.status = status;
	}
	public void setBook_modules(List<Module> book_modules) {
		this.book_modules = book_modules;
	}
	public void setPosters(List<Poster> posters) {
		this.posters = posters;
	}
	public void setNotifyStr(Message notifyStr) {
		this.notifyStr = notifyStr;
	}
	public int getStatus() {
		return status;
	}
	public List<Module> getBook_modules() {
		return book_modules;
	}
	public List<Poster> getPosters() {
		return posters;
	}
	public Message getNotifyStr() {
		return notifyStr;
	}
	
}
