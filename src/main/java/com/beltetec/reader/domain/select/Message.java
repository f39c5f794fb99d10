package com.beltetec.reader.domain.select;

import com.beltetec.reader.domain.BaseType;

/**
 * The notice line of the select page (SelectPage.notifyStr): its text and the target of a tap.
 */
public class Message extends BaseType {

	private String message;
	/**
	 * Numeric text; callers parse it with Integer.valueOf.
	 */
	private String action_id;

	public String getMessage() {
		return message;
	}

	public String getAction_id() {
		return action_id;
	}
}
