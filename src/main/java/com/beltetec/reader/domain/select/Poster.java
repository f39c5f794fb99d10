package com.beltetec.reader.domain.select;

import com.beltetec.reader.domain.BaseType;

/**
 * One carousel poster: the image URL, what a tap does (action) and its target (action_id).
 */
public class Poster extends BaseType {

	private String poster_url;
	private String action;
	private int action_id;

	public String getPoster_url() {
		return poster_url;
	}

	public String getAction() {
		return action;
	}

	public int getAction_id() {
		return action_id;
	}
}
