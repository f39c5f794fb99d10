package com.beltetec.framework.item;

import java.io.UnsupportedEncodingException;

/**
 * Item whose payload is UTF-8 text.
 */
public class StringItem extends Item {

	public final String getString() {
		if (data == null)
			return null;
		try {
			return new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return new String(data);
		}
	}
}
