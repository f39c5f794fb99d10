package com.beltetec.framework.net;

import java.util.ArrayList;

/**
 * Ordered tree of named values for a request body. toXml() writes each entry as an element,
 * nesting child XmlParams: add("req", p) with p.add("type", 1) gives &lt;req&gt;&lt;type&gt;1&lt;/type&gt;&lt;/req&gt;.
 */
public final class XmlParams {
	private final ArrayList<String> names = new ArrayList<String>();
	private final ArrayList<Object> values = new ArrayList<Object>();

	public final void add(String name, XmlParams child) {
		names.add(name);
		values.add(child);
	}

	public final void add(String name, String value) {
		names.add(name);
		values.add(value == null ? "" : value);
	}

	public final void add(String name, int value) {
		add(name, String.valueOf(value));
	}

	public final String toXml() {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < names.size(); i++) {
			Object value = values.get(i);
			builder.append('<').append(names.get(i)).append('>');
			if (value instanceof XmlParams)
				builder.append(((XmlParams) value).toXml());
			else
				builder.append(escape((String) value));
			builder.append("</").append(names.get(i)).append('>');
		}
		return builder.toString();
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
