/*
 * Base response handler that turns an HTTP response into JSON events for a subclass's parseJson.
 * parse records the response and reports an error for a missing stream, a missing status line or a
 * non-200 status. It unwraps gzip or WBXML bodies, copies the body as it is read so it can be
 * logged, and closes what it opened. reset and cancel both clear the status code, and cancel also
 * sets the cancelled flag.
 */
package com.app.billing.loader;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;

import com.app.billing.json.stream.JsonEvent;
import com.app.billing.json.stream.JsonException;
import com.app.billing.json.stream.JsonParser;
import com.app.billing.json.stream.JsonReader;
import com.app.billing.util.AppLog;
import com.app.billing.util.BillingUtils;

public abstract class ResponseParser extends ResponseHandler {
	protected int statusCode;
	protected boolean cancelled = false;
	/**
	 * Logs are tagged with the concrete subclass's simple name.
	 */
	protected String logTag = this.getClass().getSimpleName();
	protected Context context;

	public ResponseParser( Context context2 ) {
		this.context = context2;
	}

	/**
	 * Called before each load reuses the handler; after the base reset it clears this class's
	 * status code and cancel flag.
	 */
	@Override
	public final void reset() {
		super.reset();
		this.statusCode = 0;
		this.cancelled = false;
	}

	/**
	 * Called on every parse, error or not; receives null when there is no stream to read.
	 */
	public abstract boolean parseJson( JsonEvent event );

	@Override
	public void parse( String url, HttpResponse response, InputStream in ) {
		boolean needsGzip = false;
		JsonReader reader = null;
		ByteArrayOutputStream cachedStream = null;
		InputStream ret_inStream = null;
		setResponse( response );
		if( response != null ) {
			StatusLine sl = response.getStatusLine();

			if( AppLog.enabled ) {
				AppLog.log( logTag, "doParse url=" + url + " , start to print header " );
				AppLog.log( logTag, "doParse url=" + url + " , end to print header." );
			}

			if( null == in || null == sl || sl.getStatusCode() != HttpStatus.SC_OK ) {
				if( null != sl ) {
					// On 403 the last Pps-Code header value, when non-empty, replaces the HTTP
					// status as the error code; the first value is only logged.
					if( sl.getStatusCode() == 403 ) {
						Header ppsFirst = response.getFirstHeader( "Pps-Code" );
						Header ppsLast = response.getLastHeader( "Pps-Code" );
						String ppsCode1 = null != ppsFirst ? ppsFirst.getValue() : null;
						String ppsCode2 = null != ppsLast ? ppsLast.getValue() : null;
						if( AppLog.enabled )
							AppLog.warn( logTag, "ppscode1 = " + ppsCode1 + ", ppscode2 = " + ppsCode2 );

						if( !TextUtils.isEmpty( ppsCode2 ) )
							setError( Integer.parseInt( ppsCode2 ), sl.getReasonPhrase(), Log.getStackTraceString( new Exception( "json" ) ) );
						else
							setError( sl.getStatusCode(), sl.getReasonPhrase(), Log.getStackTraceString( new Exception( "json" ) ) );
					} else {
						setError( sl.getStatusCode(), sl.getReasonPhrase(), Log.getStackTraceString( new Exception( "json" ) ) );
					}

				}
				// Built only for the log line below.
				String error = in == null ? (this.errorMessage != null && this.errorMessage.length() == 0 ? "InputStream is null" : this.errorMessage) : (sl == null ? "Http StatusLine is null" : "Http Status=" + sl.getReasonPhrase());
				if( AppLog.enabled ) {
					AppLog.error( this.logTag, "doParse fail,url=" + url + ",reason=" + error );
				}
			} else {
				Header enc = response.getFirstHeader( "Content-Encoding" );
				String encStr = enc != null ? enc.getValue() : "";
				Header type = response.getFirstHeader( "Content-Type" );
				String typeStr = type != null ? type.getValue() : "";

				// Substring match, so values like x-gzip also select gzip decoding.
				if( encStr.lastIndexOf( "gzip" ) >= 0 ) {
					try {
						in = new GZIPInputStream( in );
						// needsGzip marks that in now refers to a wrapper this method created,
						// which the finally block closes.
						needsGzip = true;
					} catch( IOException ioe ) {
						ioe.printStackTrace();
						ioe.getMessage();
					}
				} else if( typeStr.lastIndexOf( "application/vnd.wap.wmlc" ) >= 0 ) {
					try {
						in = new WbxmlInputStream( in );
						needsGzip = true;
					} catch( Exception e ) {
						e.printStackTrace();
						e.getMessage();
					}
				}
			}
		}
		try {
			// Processing goes on even for failed responses, so a non-200 body that is present is
			// still read and passed to parseJson.
			if( in != null ) {
				// keep a copy of the body read from a response so it can be logged afterwards
				if( response != null ) {
					cachedStream = new ByteArrayOutputStream();
					in = new CachedInputStream( in, cachedStream );
					needsGzip = true;
				}
				reader = new JsonReader( new InputStreamReader( in, "UTF-8" ) );
				reader.lenient = true;
			}
		} catch( Exception e1 ) {
			e1.getMessage();
		}

		// statusCode is recorded even for non-200 responses.
		try {
			// get status
			if( response != null && response.getStatusLine() != null )
				this.statusCode = response.getStatusLine().getStatusCode();
			JsonParser jr = null;
			if( reader != null ) {
				jr = new JsonParser( reader );
			}

			try {
				this.parseJson( jr );
			} catch( JsonException je ) {
				je.printStackTrace();
			} catch( Exception e ) {
				e.printStackTrace();
			}

			// Only set when a response was given; streams read without a response are not copied
			// or logged.
			if( null != cachedStream ) {
				// get output of in, consume the in stream
				BillingUtils.consumeStream( in );
				ret_inStream = new ByteArrayInputStream( cachedStream.toByteArray() );
				// Marking at 0 and then resetting leaves the fresh stream at its start, so reading
				// the whole copy as UTF-8 begins at byte 0.
				ret_inStream.mark( 0 );
				ret_inStream.reset();
				String str = BillingUtils.readString( ret_inStream, "UTF-8" );
				if( null != str )
					AppLog.warn( logTag, "don't cached  jsondata print as following:" + str );
				ret_inStream.close();
			}

		} catch( Exception e ) {
			e.printStackTrace();
		} finally {
			if( ret_inStream != null )
				try {
					ret_inStream.close();
				} catch( IOException ioe ) {
					ioe.printStackTrace();
				}
			if( reader != null )
				try {
					reader.close();
				} catch( IOException ioe ) {
					ioe.printStackTrace();
				}
			// in is closed here only when this method wrapped it.
			if( needsGzip )
				try {
					in.close();
				} catch( IOException ioe ) {
					ioe.printStackTrace();
				}
			if( cachedStream != null )
				try {
					cachedStream.close();
				} catch( IOException ioe ) {
					ioe.printStackTrace();
				}
		}

	}

	@Override
	public final void cancel() {
		super.cancel();
		// Cancelling zeroes the status code and raises the cancelled flag, which reset clears.
		this.statusCode = 0;
		this.cancelled = true;
	}
}
