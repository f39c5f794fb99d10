package com.app.billing.json.stream;

/**
 * JSON流解析器: the JsonEvent source over one JsonReader.
 */
public class JsonParser implements JsonEvent {
	final JsonReader reader;

	public JsonParser(JsonReader reader) {
		this.reader = reader;
	}
}
