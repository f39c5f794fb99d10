package com.app.billing.json.stream;

/**
 * JSON流事件
 *
 * What ResponseParser hands to parseJson: a source of JSON events over the response body.
 */
public interface JsonEvent {
}
