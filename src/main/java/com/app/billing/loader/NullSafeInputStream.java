package com.app.billing.loader;

import java.io.IOException;
import java.io.InputStream;

/**
 * Null-safe wrapper around InputStream (including null checking). When
 * wrapping a null stream, reads return -1 and other calls do nothing.
 * 
 */

final class NullSafeInputStream extends InputStream {
	/**
	 * The wrapped stream is set to null once closed.
	 */
	private InputStream wrapped;

	private boolean closed = false;

	private NullSafeInputStream( InputStream wrapped ) {
		this.wrapped = wrapped;
		// A null stream counts as already closed, so close() returns at once.
		this.closed = this.wrapped == null;
	}

	/**
	 * The byte argument is ignored. This is the only constructor usable outside the class.
	 */
	NullSafeInputStream( InputStream wrapped, byte unused ) {
		this( wrapped );
	}

	/**
	 * {@inheritDoc}
	 * 
	 * This method returns 0 when wrapping a <code>null</code> stream.
	 */
	@Override
	public final int available() throws IOException {
		int available = 0;
		if( null != wrapped ) {
			available = wrapped.available();
		}

		return available;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * This method does nothing when wrapping a <code>null</code> stream.
	 */
	@Override
	public final void close() throws IOException {
		if( this.closed )
			return;
		if( null != wrapped ) {
			// closed is set before closing the wrapped stream, so a later call returns early even
			// if this close throws.
			this.closed = true;
			wrapped.close();
			wrapped = null;
		} else
			this.closed = true;
		super.close();
	}

	/**
	 * {@inheritDoc}
	 * 
	 * This method does nothing when wrapping a <code>null</code> stream.
	 */
	@Override
	public final void mark( int readlimit ) {
		if( null != wrapped ) {
			wrapped.mark( readlimit );
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 * When wrapping a <code>null</code> InputStream, mark is always false.
	 */
	@Override
	public final boolean markSupported() {
		boolean markSupported = false;
		if( null != wrapped ) {
			markSupported = wrapped.markSupported();
		}
		return markSupported;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * This method does nothing returns -1 when wrapping a <code>null</code>
	 * InputStream.
	 */
	@Override
	public final int read( byte[] buffer, int offset, int count ) throws IOException {
		int read = -1;
		if( null != wrapped ) {
			read = wrapped.read( buffer, offset, count );
		}
		return read;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * This method returns -1 when wrapping a <code>null</code> InputStream.
	 */
	@Override
	public final int read() throws IOException {
		// On a null stream this returns the end-of-stream -1.
		int read = -1;
		if( null != wrapped ) {
			read = wrapped.read();
		}
		return read;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * This method does nothing returns -1 when wrapping a <code>null</code>
	 * InputStream.
	 */
	@Override
	public final int read( byte[] buffer ) throws IOException {
		int read = -1;
		if( null != wrapped ) {
			read = wrapped.read( buffer );
		}

		return read;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * This method does nothing when wrapping a <code>null</code> InputStream.
	 */
	@Override
	public final void reset() throws IOException {
		if( null != wrapped ) {
			wrapped.reset();
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 * This method does nothing and returns 0 when wrapping a <code>null</code>
	 * InputStream.
	 */
	@Override
	public final long skip( long byteCount ) throws IOException {
		long skipped = 0;
		if( wrapped != null ) {
			skipped = wrapped.skip( byteCount );
		}
		return skipped;
	}
}
