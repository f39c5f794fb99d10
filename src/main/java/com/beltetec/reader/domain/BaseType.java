/*
 * Serializes any subclass instance to JSON through a new Gson created on each call.
 */
package com.beltetec.reader.domain;

import com.google.gson.Gson;

public class BaseType {

	public String toJson() {
		return new Gson().toJson(this);
	}
}
