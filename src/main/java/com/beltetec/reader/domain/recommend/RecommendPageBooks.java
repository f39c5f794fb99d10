/*
 * Holds the recommend page data as three RecommendBooks groups (weeks, editors, users) plus an int
 * status, exposed through plain getters and setters.
 */
package com.beltetec.reader.domain.recommend;

public class RecommendPageBooks {

	private RecommendBooks weeks;
	private RecommendBooks editors;
	private RecommendBooks users;
	private int status;

	/**
	 * Leaves every group null and status 0 until the setters are called.
	 */
	public RecommendPageBooks() {

	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public RecommendBooks getWeeks() {
		return weeks;
	}

	public void setWeeks(RecommendBooks weeks) {
		this.weeks = weeks;
	}

	public RecommendBooks getEditors() {
		return editors;
	}

	public void setEditors(RecommendBooks editors) {
		this.editors = editors;
	}

	public RecommendBooks getUsers() {
		return users;
	}

	public void setUsers(RecommendBooks users) {
		this.users = users;
	}

}
