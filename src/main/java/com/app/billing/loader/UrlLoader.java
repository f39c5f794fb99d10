package com.app.billing.loader;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.impl.DefaultConnectionReuseStrategy;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpParams;

/**
 * Loads urls asynchronously on background threads and hands the response data
 * to a ResponseHandler.
 **/
public class UrlLoader {
	/**
	 * @return connection timeout (in milliseconds) when using the next
	 *         load() call
	 */
	public static synchronized int getTimeoutMillis() {
		return timeoutMillis;
	}

	/**
	 * @return connection thread priority when using the next load() call
	 */
	public static synchronized int getPriority() {
		return priority;
	}

	/**
	 * Pools at most 60 connections in total and at most 30 per route.
	 */
	private UrlLoader( Context appContext ) {
		//create an set up a list to handle activeRequests
		this.appContext = appContext.getApplicationContext();
		this.pendingRequests = Collections.synchronizedList( new ArrayList() );
		this.requestMap = new HashMap();
		this.httpClient = new DefaultHttpClient();
		this.processId = android.os.Process.myPid();
		this.timer = new Timer();
		//reuse helps reuse persistent connection to the host
		this.httpClient.setReuseStrategy( new DefaultConnectionReuseStrategy() );
		//setup connection pool
		HttpParams params = this.httpClient.getParams();
		// The total limit is 60, so two routes at their 30 per-route limit use the whole pool.
		ConnManagerParams.setMaxTotalConnections( params, 60 );
		ConnPerRouteBean connPerRoute = new ConnPerRouteBean( 30 );
		ConnManagerParams.setMaxConnectionsPerRoute( params, connPerRoute );
	}

	/**
	 * Load a url. This method will return immediately, url is loaded in the
	 * background thread.
	 * 
	 * @param url
	 *            : the url to load
	 * @param listener
	 *            : listener
	 * @param task
	 *            : implemented ResponseHandler to process the data got from the
	 *            url
	 */
	public final void load( String url, RequestModifier listener, ResponseHandler task ) {
		// Each call gets its own thread.
		UrlLoadThread thread = new UrlLoadThread( this );
		String decodedUrl = url.trim();

		// The decoded url only labels the task; the request keeps the url as given. The
		// single-argument decode uses the platform default charset.
		try {
			decodedUrl = URLDecoder.decode( decodedUrl );
		} catch( Exception e ) {
			Log.i( "UrlLoader", "loadUrl:" + e.toString() );
			//nothing goes wrong
			decodedUrl = url.trim();
		}

		// The thread is registered before it starts, so it is visible in pendingRequests while it
		// runs.
		this.pendingRequests.add( thread );

		task.reset();

		task.label = decodedUrl;
		UrlLoadThread.setPendingMessage( thread, new Message() );
		UrlLoadThread.getPendingMessage( thread ).what = 1;
		UrlLoadThread.getPendingMessage( thread ).obj = new LoadRequest( url.trim(), listener, task );
		LoadRequest inital = (LoadRequest)UrlLoadThread.getPendingMessage( thread ).obj;
		UrlLoadThread.setInitialRequest( thread, inital );
		// Priority and timeout are copied now, and resetDefaults below restores 15000 ms and -1. A
		// setting therefore applies to one load call only.
		inital.priority = UrlLoader.getPriority();
		inital.timeoutMillis = UrlLoader.getTimeoutMillis();
		try {
			thread.start();
		} catch( Exception e ) {
			e.printStackTrace();
		}
		UrlLoader.resetDefaults();
	}

	/**
	 * The application context (see ContextWrapper).
	 */
	private Context appContext;

	/**
	 * Used to timeout requests
	 */
	Timer timer;
	public List pendingRequests;
	Map requestMap;
	DefaultHttpClient httpClient;
	private static UrlLoader instance = null;
	private int processId;

	/**
	 * Fetch the singleton instance. A new instance is created when none exists
	 * yet or when the process id has changed.
	 * 
	 * @param appContext
	 *            : context
	 * @return loader instance
	 */
	public static synchronized UrlLoader getInstance( Context appContext ) {
		int pid = android.os.Process.myPid();
		// A cached instance is kept only within the process that created it. A different pid
		// forces a new loader with a fresh client and timer.
		if( instance == null || pid != instance.processId ) {
			if( instance != null ) {
				Log.w( "UrlLoader", "*** appcontext = " + appContext.getApplicationContext() + " oldcontext=" + instance.appContext );
			}
			instance = new UrlLoader( appContext );

		}
		return instance;
	}

	/**
	 * Split a query string into name/value pairs.
	 */
	static List parseQuery( String query ) {
		List list = new ArrayList();
		for( String param : query.split( "&" ) ) {
			if( !TextUtils.isEmpty( param ) ) {
				String[] nameValue = param.split( "=" );
				if( nameValue != null && nameValue.length > 0 ) {
					BasicNameValuePair pair = null;
					if( nameValue.length == 1 ) {
						pair = new BasicNameValuePair( nameValue[0], "" );
					} else if( nameValue.length > 1 ) {
						pair = new BasicNameValuePair( nameValue[0], nameValue[1] );
					}
					list.add( pair );
				}
			}
		}
		return list;
	}

	/**
	 * Reset default timeout and thread priority to initial values which will
	 * affect the subsequent calls of load.
	 */
	public static synchronized void resetDefaults() {
		timeoutMillis = 15000;
		priority = -1;
	}

	/**
	 * Amount of time (in milliseconds) that load() will wait for the url to
	 * load. This value is reset to 15000 after each call to load()
	 */
	public static int timeoutMillis = 15000;

	/**
	 * Thread priority which will affect the next call to load. This value is
	 * reset to -1 after each call to load()
	 */
	public static int priority = -1;
}
