package com.app.billing.loader;

import java.io.IOException;
import java.io.InputStream;

/**
 * WBXML(application/vnd.wap.wmlc)响应体的解码流
 *
 * The WBXML code tables this SDK's server would use are not part of this source tree, so such a
 * body cannot be decoded: the constructor throws, and both parsers then record the failure and go
 * on with the undecoded stream.
 */
final class WbxmlInputStream extends InputStream {

	WbxmlInputStream(InputStream in) throws IOException {
		throw new IOException("WBXML response bodies cannot be decoded");
	}

	@Override
	public int read() throws IOException {
		return -1;
	}
}
