/*
 * Serializable record, extending BaseType, of one comment's text, author name, id, creation time,
 * reply count and praise count, all held as Strings, plus an is_add flag. It has accessors only,
 * with no parsing or validation.
 */
package com.beltetec.reader.domain.comment;

import com.beltetec.reader.domain.BaseType;

import java.io.Serializable;

public class Comment extends BaseType implements Serializable {

	private String content;
	private String user_name;
	private String comment_id;
	private String create_time;
	/**
	 * The counts are Strings, so callers must parse them before doing any arithmetic.
	 */
	private String re_count;
	private String praise_count;
	/**
	 * Defaults to false until setIs_add is called.
	 */
	private boolean is_add;

	/**
	 * This does not follow the JavaBeans isX/getX pattern, so bean-style property lookup does not
	 * find this flag.
	 */
	public boolean is_add() {
		return is_add;
	}

	public void setIs_add(boolean is_add) {
		this.is_add = is_add;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public void setComment_id(String comment_id) {
		this.comment_id = comment_id;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setRe_count(String re_count) {
		this.re_count = re_count;
	}

	public void setPraise_count(String praise_count) {
		this.praise_count = praise_count;
	}

	public String getContent() {
		return content;
	}

	public String getUser_name() {
		return user_name;
	}

	public String getComment_id() {
		return comment_id;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getRe_count() {
		return re_count;
	}

	public String getPraise_count() {
		return praise_count;
	}
}
