package com.beltetec.framework.core;

import com.beltetec.framework.item.Item;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Item of type 1: the UTF-8 XML text of a push request or response.
 */
public class XmlData extends Item {

	public XmlData() {
		this.type = 1;
	}

	public XmlData(String xmlText) {
		this();
		try {
			this.data = (xmlText == null ? "" : xmlText).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			this.data = xmlText.getBytes();
		}
	}

	public final String getXml() {
		try {
			return data == null ? null : new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return new String(data);
		}
	}

	/**
	 * Runs a SAX parse of the text into handler.
	 */
	public final void parse(DefaultHandler handler) throws Exception {
		SAXParserFactory.newInstance().newSAXParser()
				.parse(new ByteArrayInputStream(data == null ? new byte[0] : data), handler);
	}

	@Override
	public String toString() {
		return super.toString() + " xml=" + getXml();
	}
}
