/*
 * Wraps a source stream so the bytes a caller reads or skips are also written to a second output
 * stream, letting a download be cached while it is consumed. Every read pulls from the source
 * first and then copies only the bytes actually returned. A failure while writing the copy is only
 * logged, so the reader still gets its data. close() shuts the source and then flushes and closes
 * the copy; after that, reads return -1 because the source reference is cleared.
 */
package com.app.billing.loader;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 支持边请求网络边缓存
 */
public final class CachedInputStream extends InputStream {

	private final String tag = "CachedInputStream";

	private boolean closed = false;// 缓存输入流是否关闭

	// 网络输入流
	private InputStream source;

	// 缓存输出流
	private OutputStream cacheStream = null;

	public CachedInputStream(InputStream source, OutputStream cacheStream) {
		super();
		this.source = source;
		// A null source starts the stream as closed, so a later close() does nothing, including
		// leaving cacheStream open.
		closed = source == null ? true : false;
		this.cacheStream = cacheStream;
	}

	@Override
	public final int available() throws IOException {
		return (source != null) ? source.available() : 0;
	}

	@Override
	public final void close() throws IOException {
		Log.i(tag, "call close() mClosed=" + closed);
		if (!closed) {
			try {
				if (source != null) {
					// The flag is set before the source is closed, so a source.close() that throws
					// still leaves the stream marked closed, and the finally block still flushes
					// and closes the cache.
					closed = true;
					source.close();
					source = null;
				} else
					closed = true;
			} finally {
				if (cacheStream != null) {
					Log.i(tag, "call mFileOutputStream.flush()");
					cacheStream.flush();
					cacheStream.close();
					cacheStream = null;
				}
			}
			super.close();
		}
	}

	@Override
	public final void mark(int readlimit) {
		if (source != null)
			source.mark(readlimit);
	}

	@Override
	public final boolean markSupported() {
		return (source != null) ? source.markSupported() : false;
	}

	@Override
	public final int read() throws IOException {
		int b = -1;
		if(  source != null){
			b = source.read();
			// The end-of-stream marker -1 is never written to the cache.
			if(cacheStream != null && b!= -1){
				try {
					cacheStream.write(b);
				} catch (Exception e) {
					Log.w(tag, "cach fail while calling read(),reason=" + e);
				}
			}
		}
		return b;
		
	}

	@Override
	public final int read(byte[] b) throws IOException {
		int nread = -1;
		if (source != null) {
			nread = source.read(b);
			// A result of 0 or -1 writes nothing to the cache.
			if (nread > 0 && cacheStream != null) {
				try {
					cacheStream.write(b, 0, nread);
				} catch (Exception e) {
					Log.w(tag, "cach fail while calling read(b),reason=" + e);
				}
			}
		}
		return nread;
	}

	@Override
	public final int read(byte[] b, int off, int len) throws IOException {
		int nread = -1;
		if (source != null) {
			nread = source.read(b, off, len);

			if (nread > 0 && cacheStream != null) {
				try {
					cacheStream.write(b, off, nread);
				} catch (Exception e) {
					Log.w(tag, "cach fail while calling read(buff,offset,length),reason=" + e);

				}
			}
		}
		return nread;
	}

	@Override
	public final synchronized void reset() throws IOException {
		if (source != null)
			source.reset();
	}

	@Override
	public final long skip(long n) throws IOException {
		long read = 0;
		if (n > 0 && source != null) {
			long toRead = n;
			// 逐字节读取，同时写入缓存
			while (toRead > 0) {
				// Skipping goes through read() one byte at a time so skipped bytes still reach the
				// cache; for example, skip(5) with 3 bytes left returns 3.
				if (this.read() != -1)
					toRead--;
				else
					break; // stop due to EOF
			}
			read = n - toRead;
		}
		return read;
	}
}
