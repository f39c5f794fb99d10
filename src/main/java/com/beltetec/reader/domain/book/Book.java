package com.beltetec.reader.domain.book;

import com.beltetec.reader.domain.BaseType;
import com.beltetec.reader.domain.comment.BookComments;
import com.beltetec.reader.domain.readbook.Dir;

import java.io.Serializable;
import java.util.List;

/**
 * One book as the server sends it in lists and in the detail page. Field names are the JSON
 * keys. Serializable because it travels in Intent extras and inside Module; comment and
 * chapter_list must then be serializable too.
 */
public class Book extends BaseType implements Serializable {

	/**
	 * Numeric text; callers parse it with Integer.valueOf.
	 */
	private String book_id;
	private String book_name;
	private String cover;
	private String author;
	private String price;
	private int is_special_price;
	/**
	 * "1" for a book opened from the local shelf, "0" or null otherwise.
	 */
	private String is_local;
	private int for_vip;
	/**
	 * Numeric text, read with Integer.valueOf.
	 */
	private String end_type;
	private String newest_chapter;
	private String type_name;
	private String detail;
	private String chapter_count;
	private String download_url;
	private BookComments comment;
	private List<Dir> chapter_list;

	public Book() {

	}

	public String getBook_id() {
		return book_id;
	}

	public void setBook_id(String book_id) {
		this.book_id = book_id;
	}

	public String getBook_name() {
		return book_name;
	}

	public void setBook_name(String book_name) {
		this.book_name = book_name;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getAuthor() {
		return author;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public int getIs_special_price() {
		return is_special_price;
	}

	public void setIs_special_price(int is_special_price) {
		this.is_special_price = is_special_price;
	}

	public String getIs_local() {
		return is_local;
	}

	public void setIs_local(String is_local) {
		this.is_local = is_local;
	}

	public int getFor_vip() {
		return for_vip;
	}

	public String getEnd_type() {
		return end_type;
	}

	public String getNewest_chapter() {
		return newest_chapter;
	}

	public String getType_name() {
		return type_name;
	}

	public String getDetail() {
		return detail;
	}

	public String getChapter_count() {
		return chapter_count;
	}

	public String getDownload_url() {
		return download_url;
	}

	public BookComments getComment() {
		return comment;
	}

	public List<Dir> getChapter_list() {
		return chapter_list;
	}
}
