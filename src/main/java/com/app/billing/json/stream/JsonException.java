package com.app.billing.json.stream;

/**
 * JSON解析异常. Unchecked, so parseJson may throw it without declaring it.
 */
public class JsonException extends RuntimeException {
}
