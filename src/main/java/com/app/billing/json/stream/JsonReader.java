package com.app.billing.json.stream;

import java.io.IOException;
import java.io.Reader;

/**
 * JSON字符流读取器
 *
 * The loaders set lenient to true before parsing a response: the body need not be strict
 * RFC 4627 JSON.
 */
public class JsonReader {
	public boolean lenient = false;
	final Reader in;

	public JsonReader(Reader in) {
		this.in = in;
	}

	public void close() throws IOException {
		in.close();
	}
}
