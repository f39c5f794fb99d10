/*
 * Fallback request modifier that keeps a reference to its loader thread.
 */
package com.app.billing.loader;

final class LoaderDefaultCallback extends RequestModifier {
	final UrlLoadThread loader;

	LoaderDefaultCallback(UrlLoadThread loader) {
		this.loader = loader;
	}
}
