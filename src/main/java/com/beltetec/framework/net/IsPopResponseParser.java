package com.beltetec.framework.net;

import com.beltetec.framework.net.response.ResultCode;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the answer to an ad report: the text of its &lt;ispop&gt; element becomes the result code.
 */
public final class IsPopResponseParser extends DefaultHandler {
	private final ResultCode result = new ResultCode();
	private StringBuilder text = null;

	@Override
	public final void startElement(String uri, String localName, String qName, Attributes attributes) {
		if ("ispop".equalsIgnoreCase(qName) || "ispop".equalsIgnoreCase(localName))
			text = new StringBuilder();
	}

	@Override
	public final void characters(char[] ch, int start, int length) {
		if (text != null)
			text.append(ch, start, length);
	}

	@Override
	public final void endElement(String uri, String localName, String qName) {
		if (text != null) {
			result.code = text.toString().trim();
			text = null;
		}
	}

	public final ResultCode getResult() {
		return result;
	}
}
