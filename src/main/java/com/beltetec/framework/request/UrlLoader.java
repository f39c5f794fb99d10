/*
 * Loads URLs for callers through one UrlLoader per process. loadUrl wraps each request in a
 * LoadTask and submits it to an executor, and each task runs a TaskManager message loop on its
 * worker thread, with a UrlLoaderCallback as the sink for its messages. startLoad opens local res,
 * asset and file URLs as streams. Other URLs go to downloadFromNet, which builds a GET or POST on
 * the shared DefaultHttpClient, follows redirects through RedirectTracker and retries in
 * executeWithRetry under a 20-second abort timer. Results are posted as what=3 messages carrying a
 * ResponseHolder; parseResponse hands such a holder to the caller's RequestHandler, cleans up and
 * posts what=4. Live tasks sit in a shared list so cancelAll and cancelRequest can abort them.
 */
package com.beltetec.framework.request;

import android.content.Context;
import android.content.res.Resources;
import android.os.PowerManager;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.beltetec.data.NamedThreadFactory;
import com.beltetec.framework.connection.LoggingConnManagerFactory;
import com.beltetec.framework.connection.LoggingHttpClient;
import com.beltetec.framework.core.DataListener;
import com.beltetec.framework.core.TaskManager;
import com.beltetec.framework.core.TaskMessage;
import com.beltetec.framework.util.FileUtils;
import com.beltetec.framework.util.Logger;
import com.beltetec.framework.util.NetworkManager;
import com.beltetec.framework.util.UrlEncoder;
import com.beltetec.framework.util.UrlUtils;
import com.beltetec.framework.util.UriUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;
import org.apache.http.HeaderIterator;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.RedirectHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.impl.DefaultConnectionReuseStrategy;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;

/**
 * Holds the shared HttpClient, executor, abort timer and list of live tasks. Callers obtain it
 * through getInstance, so the protected constructor runs once per process id.
 */
public class UrlLoader {

	/**
	 * Singleton built by getInstance; it is replaced when the calling process id differs from the
	 * one it was built in.
	 */
	private static UrlLoader instance = null;
	protected DefaultHttpClient httpClient;

	/**
	 * Connect timeout in milliseconds for the next loadUrl. loadUrl copies it into the request and
	 * then resets it to 15000, so setConnectTimeout affects only the call that follows it.
	 */
	public static int connectTimeout = 15000;
	/**
	 * Read (socket) timeout for the next loadUrl. -1 means unset and becomes 0 on the HttpClient
	 * parameters, which HttpClient treats as no limit. loadUrl resets it to -1 after each submit.
	 */
	public static int readTimeout = -1;
	
	protected Context context;
	/**
	 * Process id at construction time; getInstance compares it with the current id to detect a new
	 * process.
	 */
	protected int processId;
	
	/**
	 * Tasks that were submitted and not yet finished or cancelled; notifyFinish and the cancel
	 * methods remove entries. Scans work on CopyOnWriteArrayList snapshots because the
	 * synchronized wrapper does not guard iteration.
	 */
	private List tasks = Collections.synchronizedList(new ArrayList());
	protected ExecutorService executor;
	/**
	 * Shared timer that runs each attempt's TimeoutTask; executeWithRetry purges it between
	 * attempts.
	 */
	private Timer timer;
	
	public static interface LoadListener
	{
	}
	
	 /**
	  * Host name to replacement host string, consulted only when a request fails with
	  * UnknownHostException.
	  */
	 private Map hostIpMap = new HashMap(); 
	 
	/**
	 * Parameters of one request. When postData and entity are both null, downloadFromNet sends a
	 * GET, otherwise a POST. Timeouts of -1 mean unset; loadUrl overwrites them from the static
	 * values.
	 */
	static public final class RequestParams
	  {
	    public String url;
	    public String postData;
	    public HttpEntity entity;
	    /**
	     * Proxy source and header applier; startLoad copies the original request's provider into a
	     * current request whose provider is null.
	     */
	    ProxyProvider proxy;
	    /**
	     * The caller's callbacks, which receive setResult, onResponse and the lifecycle calls.
	     */
	    RequestHandler listener;
	    public int readTimeout;
	    public int connectTimeout;
	    
	    /**
	     * Parameters without a body, which downloadFromNet sends as a GET.
	     */
	    public RequestParams(String url, ProxyProvider proxy, RequestHandler handler)
	    {
	      this.url = url;
	      this.postData = null;
	      this.entity = null;
	      this.proxy = proxy;
	      this.readTimeout = -1;
	      this.connectTimeout = -1;
	      this.listener = handler;
	    }
	    
	    /**
	     * Parameters with a body entity built by the caller; cancelRequest(url, entity) later
	     * matches it by reference.
	     */
	    public RequestParams(String url,HttpEntity entity, ProxyProvider proxy, RequestHandler handler)
	    {
	      this.url = url;
	      this.entity = entity;
	      this.postData = null;
	      this.proxy = proxy;
	      this.readTimeout = -1;
	      this.connectTimeout = -1;
	      this.listener = handler;
	    }
	  }
	  
	/**
	 * Redirect handler created for each network load in downloadFromNet. isRedirectRequested
	 * records the Location header and refreshes the proxy route. getLocationURI then resolves the
	 * target and swaps the task's currentRequest for the new URL.
	 */
	private final class RedirectTracker implements RedirectHandler
	  {
	    private LoadTask task;
	    /**
	     * Location header from the last redirect status; while it is null, getLocationURI returns
	     * null.
	     */
	    private Header location;
	    /**
	     * Parameters of the request being executed; each redirect writes the current proxy into
	     * them.
	     */
	    private HttpParams params;

	    public RedirectTracker(LoadTask task,HttpParams params) {
	      this.task = task;
	      this.location = null;
	      this.params = params;
	    }
	    
	    @Override
	    public URI getLocationURI(HttpResponse response, HttpContext context)
	    {
	      if (this.location == null) {
	        return null;
	      }
	      
	      // Remembers the URL being left before currentRequest is replaced.
	      this.task.redirectedUrl = this.task.currentRequest.url;
	      String newUrl = this.location.getValue();
	      try {
	        // Resolves a relative Location against the old URL: a base path /a/b with Location
	        // ../c resolves to /c on the same host. If encoding or parsing fails, the raw header
	        // value is used as it is.
	        URI base = UriUtils.toUri(UrlEncoder.encode(this.task.redirectedUrl, "UTF-8"));
	        if (base != null) {
	          newUrl = base.resolve(newUrl).toString();
	        }
	      } catch (Exception e) {
	        e.printStackTrace();
	      }
	      getAppContext();
	      NetworkManager.prepareRedirect();
	      // The new parameters keep the proxy and listener but set entity and postData to null and
	      // both timeouts to -1, so the task's currentRequest no longer carries a body or the
	      // per-call timeouts.
	      this.task.currentRequest = new RequestParams(newUrl, this.task.currentRequest.proxy, this.task.currentRequest.listener);
	      Logger.verbose("UrlLoader", "Redirect to " + this.task.currentRequest.url + ",orgUrl=" + this.task.originalRequest.url);

	      URI uri = null;
	      try {
			// This URI is the result handed back to HttpClient; if the encoding is unsupported it
			// stays null.
			uri = UriUtils.toUri(UrlEncoder.encode(this.task.currentRequest.url, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	      return uri;
	    }

	    @Override
	    public boolean isRedirectRequested(HttpResponse response, HttpContext context)
	    {
	      boolean isRedirect = false;
	      // Only 301, 302, 303 and 307 count as redirects, and only when a Location header is
	      // present; any other code, such as 300 or 308, returns false.
	      int statusCode = response.getStatusLine().getStatusCode();
	      switch (statusCode) {
	      case 301:
	      case 302:
	      case 303:
	      case 307:
	        this.location = response.getFirstHeader("Location");
	        if (this.location != null)
	        {
	          isRedirect = true;
	         
	          String loc = this.location.getValue();
	          Logger.debug("UrlLoader", "RedirectHeader", response.getAllHeaders());
	          Logger.verbose("UrlLoader", "isRedirectRequested() Status code1=" + statusCode+",Location="+loc);
	          // Writes the current provider's proxy into params, or removes the proxy entry when
	          // there is none, so the next hop's route follows the provider.
	          HttpHost proxy = this.task.currentRequest.proxy.getProxy();
	          if (this.params != null)
	          {
	            if (proxy != null)
	            {
	              this.params.setParameter("http.route.default-proxy", proxy);
	            } else
	            {
	              this.params.removeParameter("http.route.default-proxy");
	            }
	          }
	        }else
	        {
	        	 Logger.verbose("UrlLoader", "isRedirectRequested() Status code2=" + statusCode+",Location=null");
	        }
	        return isRedirect;
	      default:
	    	  Logger.verbose("UrlLoader", "isRedirectRequested() Status code=" + statusCode);
	        break;
	      }
	      
	      return false;
	    }
	  }

	 /**
	  * Sets up a LoggingHttpClient with connection reuse and a pool of at most 60 connections, 30
	  * per route, and registers a LoggingConnManagerFactory through the factory parameter. The
	  * context is stored before createExecutor runs because createExecutor reads it.
	  */
	 protected UrlLoader(Context context)
	  {
	    this.httpClient = null;
	    // Keeps the application context rather than whatever context the caller passed in.
	    this.context = context.getApplicationContext();
	    this.executor = createExecutor();
	    this.httpClient =  new LoggingHttpClient();
	    this.processId = Process.myPid();
	    this.timer = new Timer();
	   
	    this.httpClient.setReuseStrategy(new DefaultConnectionReuseStrategy());
	    HttpParams params = this.httpClient.getParams();

	    int config_max_conn = 60;
	    	
	    ConnManagerParams.setMaxTotalConnections(params, config_max_conn);
	    ConnManagerParams.setMaxConnectionsPerRoute(params, new ConnPerRouteBean(30));

	    params.setParameter("http.connection-manager.factory-object", new LoggingConnManagerFactory());

	  }

	 /**
	  * Redirect handler for each calling thread. downloadFromNet sets it around executeWithRetry
	  * and clears it in a finally block, so the entry does not outlive the attempt.
	  */
	 private static Map threadRedirectHandlers = new ConcurrentHashMap();

	// Splits "k1=v1&k2=v2" post data into name/value pairs
	private static List parsePostData(String data) {
		// For "a=1&&b&c=" this yields (a,1), (b,"") and (c,""): empty segments are skipped and a
		// missing or empty value becomes "". For "a=1=2" only the first value, 1, is kept. Names
		// and values are used as written and then encoded by UrlEncodedFormEntity.
		List list = new ArrayList();
		for (String pairText : data.split("&")) {
			if (!TextUtils.isEmpty(pairText)) {
				String[] parts = pairText.split("=");
				if (parts != null && parts.length > 0) {
					BasicNameValuePair pair = null;
					if (parts.length == 1) {
						pair = new BasicNameValuePair(parts[0], "");
					} else if (parts.length > 1) {
						pair = new BasicNameValuePair(parts[0], parts[1]);
					}
					list.add(pair);
				}
			}
		}
		return list;
	}

	  /**
	   * A null handler removes the entry, which is needed because ConcurrentHashMap rejects null
	   * values.
	   */
	  public static void setThreadRedirectHandler(RedirectHandler redirectHandler)
	  {
	    Thread currentThread = Thread.currentThread();
	    if (redirectHandler != null) {
	      threadRedirectHandlers.put(currentThread, redirectHandler);
	    }
	    else
	      threadRedirectHandlers.remove(currentThread);
	  }
	  
	  /**
	   * Returns the handler registered for the calling thread, or null outside downloadFromNet's
	   * execute window.
	   */
	  public static RedirectHandler getThreadRedirectHandler()
	  {
	    Thread currentThread = Thread.currentThread();
	    return (RedirectHandler)threadRedirectHandlers.get(currentThread);
	  }

	
	/**
	 * Synchronized on the class so two threads cannot build two instances. A changed process id
	 * builds a fresh instance with a new client, executor and timer; tasks of the old instance
	 * stay with it.
	 */
	public static synchronized UrlLoader getInstance(Context paramContext)
	  {
		 int curProcessId = Process.myPid();
	     if ((instance == null)||(curProcessId!=instance.processId))
	    {
	      if(instance!=null)
	    	  Logger.verbose("UrlLoader", "*** appcontext = "+paramContext.getApplicationContext()+" oldcontext="+instance.context);
	      instance = new UrlLoader(paramContext);
	    }
	    return instance;
	  }

	/**
	 * Locks the class, the same monitor loadUrl holds when it resets both timeouts.
	 */
	public static void setConnectTimeout(int timeout) {
		synchronized (UrlLoader.class) {
			connectTimeout = timeout;
		}
	}

	/**
	 * Read under the same lock as the setter and the reset in loadUrl.
	 */
	private static int getConnectTimeout() {
		synchronized (UrlLoader.class) {
			return connectTimeout;
		}
	}

	public static void setReadTimeout(int timeout) {
		synchronized (UrlLoader.class) {
			readTimeout = timeout;
		}
	}

	private static int getReadTimeout() {
		synchronized (UrlLoader.class) {
			return readTimeout;
		}
	}

	/**
	 * Copies the list, clears it, then aborts each copied task. abort also cancels and clears the
	 * future, so the cancelFuture call after it finds nothing left to cancel.
	 */
	public void cancelAll() {

		CopyOnWriteArrayList temp = new CopyOnWriteArrayList(this.tasks);
		this.tasks.clear();
		LoadTask task;
		for (int i = 0, count = temp.size(); i < count; ++i) {
			task = (LoadTask)temp.get(i);
			if (task != null)
			{
				task.abort();
				task.cancelFuture();
			}
		}
	}
	
	/**
	 * Cancels at most one task: the first whose original URL equals url after the same trim and
	 * decode that loadUrl applies. A null postData matches only tasks without postData; a non-null
	 * one must be equal. With tasks (u, null) and (u, "a=1"), cancelRequest(u, "a=1") cancels only
	 * the second.
	 */
	public void cancelRequest(String url, String postData)
	{
		if ((url == null) )
			return;
		if (this.tasks.size() == 0)
			return;
		
		url = url.trim();
		try {
			// Normalised like loadUrl so the comparison sees the stored form; if decoding fails,
			// the trimmed input is compared.
			url = UrlUtils.decodeUrl(url);
		} catch (Exception e) {
			Logger.debug("UrlLoader", "cancel---:"+e.toString());
		  	url =url.trim();
		}
		
		CopyOnWriteArrayList<LoadTask> temp = new CopyOnWriteArrayList<LoadTask>(this.tasks);
		for (LoadTask task :temp) {
			// Null entries are dropped while scanning.
			if (task == null)
			{
				this.tasks.remove(task);
				continue;
			}
			
			if ((task.originalRequest == null) || (task.originalRequest.url == null)
					|| (!task.originalRequest.url.equals(url)))
				continue;
			if ((postData == null) && (task.originalRequest.postData != null))
				continue;
			if ((postData == null) || (postData.equals(task.originalRequest.postData))) {
				task.abort();
				task.cancelFuture();
				this.tasks.remove(task);
				return;
			}
		}
	}
	
	/**
	 * Matches like the postData variant, but compares the entity by reference, so only the very
	 * object passed to loadUrl matches; a null entity matches only tasks without one.
	 */
	public void cancelRequest(String url, HttpEntity entity)
	{
		if ((url == null) )
			return;
		if (this.tasks.size() == 0)
			return;
		
		url = url.trim();
		try {
			url = UrlUtils.decodeUrl(url);
		} catch (Exception e) {
			Logger.debug("UrlLoader", "cancel---:"+e.toString());
		  	url =url.trim();
		}
		
		CopyOnWriteArrayList<LoadTask> temp = new CopyOnWriteArrayList<LoadTask>(this.tasks);
		for (LoadTask task :temp) {
			if (task == null)
			{
				this.tasks.remove(task);
				continue;
			}
			
			if ((task.originalRequest == null) || (task.originalRequest.url == null)
					|| (!task.originalRequest.url.equals(url)))
			{		
				continue;
			}

			if ((entity == null) && (task.originalRequest.entity != null))
			{
				continue;
			}
			
			if ((entity == null) || (entity == task.originalRequest.entity)) {
				task.abort();
				task.cancelFuture();
				this.tasks.remove(task);
				return;
			}
		}
	}

	/**
	 * Builds a wake lock tagged with the class name and hands it to WakeThreadPoolExecutor.
	 * Threads are named from "urlloader", and the SynchronousQueue stores no tasks, so each submit
	 * is handed straight to a thread.
	 */
	protected ExecutorService createExecutor() {
		PowerManager pm = (PowerManager)context.getSystemService("power");
		PowerManager.WakeLock wakeLock = pm.newWakeLock(1, this.getClass().getName());

		return new WakeThreadPoolExecutor(wakeLock, 2, TimeUnit.SECONDS, new SynchronousQueue(),
				new NamedThreadFactory("urlloader"));
	}
	

	
	/**
	 * Wraps every stream given to a listener. close runs once and drops the wrapped stream; after
	 * that the methods stop delegating: reads and skip return 0, available returns 0 and
	 * markSupported returns false.
	 */
	static final class GuardedInputStream extends InputStream {
		private InputStream wrapped;
		/**
		 * Starts true when built with null, so closing an empty guard does nothing.
		 */
		private boolean closed = false;

		public int available() throws IOException {
			if (this.wrapped != null) {
				return this.wrapped.available();
			}
			return 0;
		}

		/**
		 * closed is set before the wrapped stream is closed, so a repeated or re-entrant close
		 * returns at once; the reference is dropped afterwards.
		 */
		public void close() throws IOException {
			if (!this.closed) {
				if (this.wrapped != null) {
					this.closed = true;
					this.wrapped.close();
					this.wrapped = null;
				} else
					this.closed = true;
				super.close();
			}
		}

		public void mark(int readlimit) {
			if (this.wrapped != null)
				this.wrapped.mark(readlimit);
		}

		public boolean markSupported() {
			if (this.wrapped != null) {
				return this.wrapped.markSupported();
			}
			return false;
		}

		public int read() throws IOException {
			if (this.wrapped != null) {
				return this.wrapped.read();
			}
			return 0;
		}

		public int read(byte[] buffer) throws IOException {
			if (this.wrapped != null) {
				return this.wrapped.read(buffer);
			}
			return 0;
		}

		public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
			if (this.wrapped != null) {
				return this.wrapped.read(buffer, byteOffset, byteCount);
			}
			return 0;
		}

		public void reset() throws IOException {
			if (this.wrapped != null)
				this.wrapped.reset();
		}

		public long skip(long byteCount) throws IOException {
			if (this.wrapped != null) {
				return this.wrapped.skip(byteCount);
			}
			return 0L;
		}

		private GuardedInputStream(InputStream wrapped) {
			this.wrapped = wrapped;
			this.closed = (this.wrapped == null);
		}
	}

	/**
	 * Timer task that aborts one HTTP attempt after the delay executeWithRetry schedules; timedOut
	 * tells the retry handlers whether the abort came from here.
	 */
	static final class TimeoutTask extends TimerTask {
		HttpRequestBase request;
		boolean timedOut;

		public final boolean isTimedOut() {
			return timedOut;
		}

		/**
		 * Aborting makes the blocked execute call fail, and that failure lands in
		 * executeWithRetry's catch blocks; the request reference is dropped afterwards.
		 */
		public final void run() {
			this.request.abort();
			this.timedOut = true;
			Logger.info("UrlLoader", "Timertask executed, abort http request=" + this.request.getURI());
			this.request = null;
		}

		TimeoutTask(HttpRequestBase request) {
			this.request = request;
			this.timedOut = false;
		}
	}
	
	/**
	 * Registers the task, calls handler.onStart on the caller's thread, then submits. The body
	 * goes in as entity and postData stays null. This overload decodes before trimming, while the
	 * other one trims first.
	 */
	public final void loadUrl(String url, HttpEntity entity ,ProxyProvider proxy,
			RequestHandler handler) 
	{
		LoadTask task = new LoadTask();
		
		if (url == null) {
			Logger.error("UrlLoader", "loadUrl fail, reason is url=null "+ ",stack" + Log.getStackTraceString(new Exception("dbg")));
			return;
		}

		try {
			url = UrlUtils.decodeUrl(url).trim();
		} catch (Exception e) {
			Logger.debug("UrlLoader", "loadUrl---:"+e.toString());
		  	url =url.trim();
		}
		
		// Added before submit so cancelRequest can find the task while its worker is still
		// starting.
		this.tasks.add(task);

		handler.onStart();
		
		task.task = new TaskMessage();
		task.task.what = 1;
		// The what=1 message carries the RequestParams that startLoad reads from msg.obj.
		task.task.obj = new RequestParams(url,entity, proxy, handler);

		// The same object is both the first message payload and originalRequest, which cancel
		// matching, notifyStart and notifyFinish read.
		task.originalRequest = (RequestParams)task.task.obj;
		task.originalRequest.readTimeout = getReadTimeout();
		task.originalRequest.connectTimeout = getConnectTimeout();
		
		// Takes a worker from the executor; the task's run method then keeps that worker inside
		// its message loop.
		task.future = this.executor.submit(task);
		
		ThreadPoolExecutor e = ((ThreadPoolExecutor)this.executor);
		Logger.debug("UrlLoader", "ThreadPool info: "+	"actcount="+e.getActiveCount()
		+",completedcount="+e.getCompletedTaskCount()+",taskcount="+e.getTaskCount()
		+",queuecount="+e.getQueue().size()+",threadcount="+e.getPoolSize()
		+",maxthreadcount="+e.getLargestPoolSize()+",activetime="+e.getKeepAliveTime(TimeUnit.SECONDS));
		
		// Resets the one-shot timeouts, so a later call made without a setter uses a 15000 ms
		// connect timeout and no read timeout.
		synchronized (UrlLoader.class) {
			connectTimeout = 15000;
			readTimeout = -1;
		}
	}

	/**
	 * Overload without a body: the flow matches the entity version, and downloadFromNet sends a
	 * GET.
	 */
	public final void loadUrl(String url, ProxyProvider proxy, RequestHandler handler) {
		LoadTask task = new LoadTask();
		
		if (url == null) {
			Logger.error("UrlLoader", "loadUrl fail, reason is url=null "+ ",stack" + Log.getStackTraceString(new Exception("dbg")));
			return;
		}
		url = url.trim();
		try {
			url = UrlUtils.decodeUrl(url);
		} catch (Exception e) {
			Logger.debug("UrlLoader", "loadUrl:"+e.toString());
		  	url =url.trim();
		}
		
		this.tasks.add(task);

		handler.onStart();
		
		task.task = new TaskMessage();
		task.task.what = 1;
		task.task.obj = new RequestParams(url, proxy, handler);

		task.originalRequest = (RequestParams)task.task.obj;
		task.originalRequest.readTimeout = getReadTimeout();
		task.originalRequest.connectTimeout = getConnectTimeout();
		
		task.future = this.executor.submit(task);
		
		
		ThreadPoolExecutor e = ((ThreadPoolExecutor)this.executor);
		Logger.debug("UrlLoader", "ThreadPool info: "+	"actcount="+e.getActiveCount()
		+",completedcount="+e.getCompletedTaskCount()+",taskcount="+e.getTaskCount()
		+",queuecount="+e.getQueue().size()+",threadcount="+e.getPoolSize()
		+",maxthreadcount="+e.getLargestPoolSize()+",activetime="+e.getKeepAliveTime(TimeUnit.SECONDS));
		synchronized (UrlLoader.class) {
			connectTimeout = 15000;
			readTimeout = -1;
		}
	}
	
	/**
	 * Holds one request's state on its worker thread. run starts the message loop, startLoad picks
	 * local or network loading, downloadFromNet and executeWithRetry talk to HttpClient, and
	 * parseResponse delivers the result. request is read and written under the task's monitor
	 * because abort may be called from other threads.
	 */
	final class LoadTask implements Runnable
	  {
		private TaskMessage task = null;
		/**
		 * The request as submitted; redirects never change it.
		 */
		RequestParams originalRequest = null;
		/**
		 * The request currently being executed; RedirectTracker replaces it on each redirect.
		 */
		RequestParams currentRequest = null;
		private String redirectedUrl = null;
		/**
		 * UrlLoaderCallback created in run; every reply message targets it.
		 */
		public DataListener responseSink = null;
		HttpRequestBase request = null;
		HttpResponse response = null;
		/**
		 * Streams handed out and not yet closed; run closes any that are left when the loop ends.
		 */
		private List openStreams = Collections.synchronizedList(new ArrayList()); 
		/**
		 * Set by loadUrl. abort and cancelFuture take it and set it to null, so only the first
		 * cancel acts.
		 */
		private Future future;
		UrlLoader.LoadListener listener = null;
		/**
		 * Upper bound on attempts in executeWithRetry.
		 */
		private static final int MAX_RETRY_TIMES = 3;


		/**
		 * Delivers a ResponseHolder to the listener and always cleans up afterwards. Success means
		 * status 200 or 206 with a stream or, for local loads without an HttpResponse, a stream
		 * alone; a failure only adds logging, since onResponse is called either way. Returns the
		 * Content-Length header value, or "" when there is no response or no such header.
		 */
		String parseResponse(TaskMessage task) {

		    boolean ok = false;
			ResponseHolder holder = (ResponseHolder)task.obj;
			RequestHandler listener = this.currentRequest.listener;
			String url = this.currentRequest.url;
			String postData = this.currentRequest.postData;
			HttpResponse res = holder.response;
			InputStream rsp = holder.stream;
			String current = "";
		
			try {
				// The listener gets the live request and entity only for the length of onResponse;
				// the finally block clears them.
				listener.setRequest(this.request);
				listener.setEntity(this.currentRequest.entity);
				
				 if (res != null)
				    {
				      StatusLine sl = res.getStatusLine();
				      if ((rsp != null) && (sl != null)) {
				        int code = sl.getStatusCode();
				        if ((code == 200) || (code == 206)) {
				          ok = true;
				        }
				      }
				    }
				 else {
					   if(rsp != null) ok =true;
				}
				 
				if (!ok)
				{
					Header[] headers = null;

					synchronized (this) {
						if (this.request != null) {
							headers = this.request.getAllHeaders();
						}
					}

					if (headers != null) {
						Logger.error("UrlLoader", "respfail is=" + rsp + ",status=" + (res == null?"httpres is null":res.getStatusLine()));
						Logger.error("UrlLoader", "respfail, url=" + url + ",request header list as following:");
						Logger.debug("UrlLoader", "respfail ,reqheader",headers);
					}
				}
				
				if (res == null) {
					current = "";
				} else {
					Header checkedHeader = res.getLastHeader("Content-Length");
					if (checkedHeader != null) {
						current = checkedHeader.getValue();
					}
					else
						current = "";
				}

				listener.onResponse(url, res, rsp, postData);
			} catch (Exception e) {
				Logger.error("UrlLoader", "doParse ,reason=" + Log.getStackTraceString(e));
			}finally
			{
				listener.setRequest(null);
				listener.setEntity(null);
				
				synchronized (this)
				{
					// Aborting after delivery releases the connection even if the listener left
					// the body unread.
					if ((this.request != null) && (!this.request.isAborted())) {
						this.request.abort();
					}
				}

				try {
					// Drains what is left of the body so the connection is not left holding unread
					// data.
					if ((res != null) && (res.getEntity() != null))
						res.getEntity().consumeContent();
				}catch(Exception e){
					Logger.error("UrlLoader", "consumeContent exception reason="+e);
				}
				

				if (rsp!=null)
				{
					try {
						// Untracked first so closeAllStreams in run skips it.
						untrackStream(rsp);
						rsp.close();
					}
					catch (Exception localException4)
					{
						localException4.printStackTrace();
					}
				}

			}

			// Clears anything pending on the sink, then posts what=4 to it.
			if (this.responseSink.hasPending()) {
				this.responseSink.clearPending();
			}
			TaskMessage.obtain(this.responseSink, 4).send();

			return current;
		}

		// Opens res, asset and file urls locally; anything else is handed on for a network download
		void startLoad(TaskMessage msg) {
			// Handles the what=1 payload: installs the sink on the listener, makes params the
			// current request and fills a missing proxy provider from the original request.
			RequestParams params = (RequestParams) msg.obj;
			params.listener.setListener(this.responseSink);
			this.currentRequest = params;
			if (this.originalRequest == null) {
				this.originalRequest = params;
			}
			if (this.currentRequest.proxy == null) {
				this.currentRequest.proxy = this.originalRequest.proxy;
			}
			String url = this.currentRequest.url;
			if (FileUtils.isAndroidRawUri(url)) {
				// The resource id is the decimal number after the last '/', so a URL ending in
				// /123 opens raw resource 123.
				int resId = Integer.parseInt(url.substring(url.lastIndexOf('/') + 1));
				try {
					Resources resources = UrlLoader.this.context.getResources();
					GuardedInputStream stream = new GuardedInputStream(resources.openRawResource(resId));
					trackStream(stream);
					// Replies what=3 with a null HttpResponse; parseResponse then judges success
					// by the stream alone.
					TaskMessage reply = TaskMessage.obtain(this.responseSink, 3);
					reply.obj = new ResponseHolder(null, stream);
					reply.send();
				} catch (Exception e) {
					Logger.warn("UrlLoader", "Open res " + url + " fail!");
					// A failed open still replies what=3, with an empty holder, so the sink always
					// gets an answer.
					TaskMessage reply = TaskMessage.obtain(this.responseSink, 3);
					reply.obj = new ResponseHolder(null, null);
					reply.send();
				}
			} else if (FileUtils.isAndroidAssetUri(url)) {
				// The asset path is the text after the first 22 characters, cut at a '?' found at
				// an index above 0, then URL-decoded; a trailing query such as "?v=1" is dropped
				// before opening.
				int queryIndex = url.indexOf('?');
				String path = queryIndex > 0 ? UrlUtils.decodeUrl(url.substring(22, queryIndex))
						: UrlUtils.decodeUrl(url.substring(22));
				InputStream stream = null;
				InputStream rawStream = null;
				try {
					rawStream = UrlLoader.this.context.getAssets().open(path);
					stream = new GuardedInputStream(rawStream);
					trackStream(stream);
					TaskMessage reply = TaskMessage.obtain(this.responseSink, 3);
					reply.obj = new ResponseHolder(null, stream);
					reply.send();
				} catch (Exception e) {
					// Closing the guard also closes rawStream; rawStream is closed directly only
					// when the guard was never built.
					if (stream != null) {
						try {
							stream.close();
						} catch (Exception closeError) {
							closeError.printStackTrace();
						}
					} else if (rawStream != null) {
						try {
							rawStream.close();
						} catch (Exception closeError) {
							closeError.printStackTrace();
						}
					}
					Logger.warn("UrlLoader", "Open asset " + url + " fail! reason=" + e);
					TaskMessage reply = TaskMessage.obtain(this.responseSink, 3);
					reply.obj = new ResponseHolder(null, null);
					reply.send();
				}
			} else if (FileUtils.isFileUri(url)) {
				// Same as the asset branch, but the path starts after 7 characters and is opened
				// with FileInputStream.
				int queryIndex = url.indexOf('?');
				String path = queryIndex > 0 ? UrlUtils.decodeUrl(url.substring(7, queryIndex))
						: UrlUtils.decodeUrl(url.substring(7));
				InputStream stream = null;
				InputStream rawStream = null;
				try {
					rawStream = new FileInputStream(path);
					stream = new GuardedInputStream(rawStream);
					trackStream(stream);
					TaskMessage reply = TaskMessage.obtain(this.responseSink, 3);
					reply.obj = new ResponseHolder(null, stream);
					reply.send();
				} catch (Exception e) {
					if (stream != null) {
						try {
							stream.close();
						} catch (Exception closeError) {
							closeError.printStackTrace();
						}
					} else if (rawStream != null) {
						try {
							rawStream.close();
						} catch (Exception closeError) {
							closeError.printStackTrace();
						}
					}
					Logger.warn("UrlLoader", "Open file " + url + " fail! reason=" + e);
					TaskMessage reply = TaskMessage.obtain(this.responseSink, 3);
					reply.obj = new ResponseHolder(null, null);
					reply.send();
				}
			} else {
				// Non-local URLs only post what=2 to the sink; no stream is opened here.
				TaskMessage.obtain(this.responseSink, 2).send();
			}
		}

		/**
		 * Uses GET when neither postData nor entity is set, otherwise POST. Every failure path
		 * sends a what=3 reply with null response and stream, so the sink always gets one. The
		 * listener sees status 0 before sending, -101 for a read timeout or exhausted retries,
		 * -100 for a connect failure, and -99 for anything else. The proxy and timeouts are
		 * written to the request's own parameters.
		 */
		void downloadFromNet() {
			// Any exception that escapes the inner handlers is only logged here.
			try {
				// Stays true on every catch path, so the shared what=3 reply at the end is sent
				// once for any failure.
				boolean failed = true;
				if (this.currentRequest.postData == null && this.currentRequest.entity == null) {
					try {
						String url = this.currentRequest.url;
						Logger.verbose("UrlLoader", "doHttpGet fixedurl=" + url);
						HttpRequestBase request;
						// Published under the monitor so abort on another thread sees the new
						// request and can cancel it.
						synchronized (this) {
							this.request = new HttpGet(url);
							request = this.request;
						}
						this.currentRequest.proxy.applyHeaders(request, true);
						// Sets the listener's result to 0 before sending; a catch below overwrites
						// it with a negative code.
						this.currentRequest.listener.setResult(0, "", null);
						HttpHost proxy = this.currentRequest.proxy.getProxy();
						HttpParams params = request.getParams();
						if (proxy != null) {
							params.setParameter("http.route.default-proxy", proxy);
						} else {
							params.removeParameter("http.route.default-proxy");
						}
						// A positive value is used as milliseconds, while 0 or the unset -1
						// becomes 0, which HttpClient treats as no limit. The default 15000 gives
						// a 15 s connect timeout; the default read value of -1 gives none.
						if (this.currentRequest.connectTimeout > 0) {
							HttpConnectionParams.setConnectionTimeout(params, this.currentRequest.connectTimeout);
						} else {
							HttpConnectionParams.setConnectionTimeout(params, 0);
						}
						if (this.currentRequest.readTimeout > 0) {
							HttpConnectionParams.setSoTimeout(params, this.currentRequest.readTimeout);
						} else {
							HttpConnectionParams.setSoTimeout(params, 0);
						}
						Logger.verbose("UrlLoader", "Http get url=" + this.currentRequest.url + " proxy="
								+ (proxy == null ? "" : proxy.getHostName() + ":" + proxy.getPort()));
						// The tracker goes both on the shared client and into the per-thread map,
						// and it receives this request's params so redirects can update their
						// proxy route.
						RedirectTracker tracker = new RedirectTracker(this, params);
						UrlLoader.this.httpClient.setRedirectHandler(tracker);
						setThreadRedirectHandler(tracker);
						try {
							// executeWithRetry either returns a response or throws; its final
							// failure is a SocketTimeoutException, which maps to -101 below.
							this.response = executeWithRetry();
						} finally {
							setThreadRedirectHandler(null);
						}
						TaskMessage reply = TaskMessage.obtain(this.responseSink, 3);
						// The body stream is wrapped and tracked before the reply is sent, so run
						// can still close it if the listener never does.
						GuardedInputStream stream = new GuardedInputStream(this.response.getEntity().getContent());
						trackStream(stream);
						reply.obj = new ResponseHolder(this.response, stream);
						reply.send();
						checkPpsCode(this.response);
						failed = false;
					} catch (SocketTimeoutException e) {
						// Each failure path aborts the current request under the monitor,
						// releasing its connection, before it records the error code.
						synchronized (this) {
							if (this.request != null) {
								this.request.abort();
							}
						}
						Logger.verbose("UrlLoader", "Http get url reason=网络或服务器无响应,url=" + this.currentRequest.url);
						this.currentRequest.listener.setResult(-101, "连接服务器超时，请重试", Log.getStackTraceString(e));
					} catch (ConnectException e) {
						synchronized (this) {
							if (this.request != null) {
								this.request.abort();
							}
						}
						Logger.verbose("UrlLoader", "Http get url reason1=连接服务器超时,url=" + this.currentRequest.url);
						this.currentRequest.listener.setResult(-100, "当前网络状况不佳，请稍后重试", Log.getStackTraceString(e));
					} catch (ConnectTimeoutException e) {
						synchronized (this) {
							if (this.request != null) {
								this.request.abort();
							}
						}
						Logger.verbose("UrlLoader", "Http get url reason2=连接服务器超时,url=" + this.currentRequest.url);
						this.currentRequest.listener.setResult(-100, "当前网络状况不佳，请稍后重试", Log.getStackTraceString(e));
					} catch (Exception e) {
						checkPpsCode(this.response);
						synchronized (this) {
							if (this.request != null) {
								this.request.abort();
							}
						}
						Logger.error("UrlLoader", "doHttpGet fail, reason=" + e);
						String localizedMessage = e.getLocalizedMessage();
						String message = localizedMessage == null || localizedMessage.length() == 0 ? e.getMessage()
								: localizedMessage;
						this.currentRequest.listener.setResult(-99, message, Log.getStackTraceString(e));
					}
				} else {
					try {
						String url = this.currentRequest.url;
						Logger.verbose("UrlLoader", "doHttpPost fixedurl=" + url);
						HttpRequestBase request;
						synchronized (this) {
							this.request = new HttpPost(url);
							request = this.request;
						}
						this.currentRequest.proxy.applyHeaders(request, true);
						this.currentRequest.listener.setResult(0, "", null);
						HttpEntity entity;
						if (this.currentRequest.postData != null) {
							// postData wins over entity when both are set, and is turned into a
							// UTF-8 form body.
							List list = parsePostData(this.currentRequest.postData);
							try {
								entity = new UrlEncodedFormEntity(list, "UTF-8");
							} catch (Exception e) {
								// An encoding failure replies at once and returns, which skips
								// both the failed flag and the shared reply below.
								TaskMessage reply = TaskMessage.obtain(this.responseSink, 3);
								reply.obj = new ResponseHolder(null, null);
								reply.send();
								return;
							}
						} else {
							entity = this.currentRequest.entity;
						}
						((HttpPost) request).setEntity(entity);
						HttpHost proxy = this.currentRequest.proxy.getProxy();
						HttpParams params = request.getParams();
						if (this.currentRequest.connectTimeout > 0) {
							HttpConnectionParams.setConnectionTimeout(params, this.currentRequest.connectTimeout);
						} else {
							HttpConnectionParams.setConnectionTimeout(params, 0);
						}
						if (this.currentRequest.readTimeout > 0) {
							HttpConnectionParams.setSoTimeout(params, this.currentRequest.readTimeout);
						} else {
							HttpConnectionParams.setSoTimeout(params, 0);
						}
						Logger.verbose("UrlLoader", "Http post url=" + this.currentRequest.url + " data="
								+ this.currentRequest.postData + " proxy="
								+ (proxy == null ? "" : proxy.getHostName() + ":" + proxy.getPort()));
						// Unlike the GET branch, this one writes the proxy route after setting up
						// the tracker, though still before execution.
						RedirectTracker tracker = new RedirectTracker(this, params);
						UrlLoader.this.httpClient.setRedirectHandler(tracker);
						setThreadRedirectHandler(tracker);
						if (proxy != null) {
							params.setParameter("http.route.default-proxy", proxy);
						} else {
							params.removeParameter("http.route.default-proxy");
						}
						HttpResponse res;
						try {
							res = executeWithRetry();
						} finally {
							setThreadRedirectHandler(null);
						}
						TaskMessage reply = TaskMessage.obtain(this.responseSink, 3);
						GuardedInputStream stream = new GuardedInputStream(res.getEntity().getContent());
						trackStream(stream);
						reply.obj = new ResponseHolder(res, stream);
						reply.send();
						checkPpsCode(this.response);
						failed = false;
					} catch (SocketTimeoutException e) {
						synchronized (this) {
							if (this.request != null) {
								this.request.abort();
							}
						}
						this.currentRequest.listener.setResult(-101, "连接服务器超时，请重试", Log.getStackTraceString(e));
					} catch (ConnectException e) {
						synchronized (this) {
							if (this.request != null) {
								this.request.abort();
							}
						}
						this.currentRequest.listener.setResult(-100, "当前网络状况不佳，请稍后重试", Log.getStackTraceString(e));
					} catch (ConnectTimeoutException e) {
						synchronized (this) {
							if (this.request != null) {
								this.request.abort();
							}
						}
						this.currentRequest.listener.setResult(-100, "当前网络状况不佳，请稍后重试", Log.getStackTraceString(e));
					} catch (Exception e) {
						checkPpsCode(this.response);
						synchronized (this) {
							if (this.request != null) {
								this.request.abort();
							}
						}
						Logger.error("UrlLoader", "doHttpPost fail, reason=" + e);
						String localizedMessage = e.getLocalizedMessage();
						String message = localizedMessage == null || localizedMessage.length() == 0 ? e.getMessage()
								: localizedMessage;
						this.currentRequest.listener.setResult(-99, message, Log.getStackTraceString(e));
					}
				}
				if (failed) {
					TaskMessage reply = TaskMessage.obtain(this.responseSink, 3);
					reply.obj = new ResponseHolder(null, null);
					reply.send();
				}
			} catch (Exception e) {
				Logger.error("UrlLoader", "downloadFromNet fail,reason=" + e);
			}
		}

		 /**
		  * Adds the stream only once, comparing by identity on a snapshot so concurrent changes to
		  * the list cannot break the scan.
		  */
		 private void trackStream(InputStream stream)
		  {
			 boolean find = false;
			  	CopyOnWriteArrayList temp = new CopyOnWriteArrayList(this.openStreams);

				for (Iterator localIterator = temp.iterator(); localIterator.hasNext();) {
					InputStream in = (InputStream) localIterator.next();
					if (in == stream) {
						find = true;
						break;
					}		
				}
			  
			    if (!find) {
			    	this.openStreams.add(stream);
			    }
		  }
		 
		 
		private void checkPpsCode(HttpResponse res) {
			String ppscodevalue = null;

			if ((this.originalRequest.url == null) || (this.originalRequest.url.length() <= 0)
					|| (ppscodevalue == null) || (ppscodevalue.length() <= 0) || res == null) {
				return;
			}

			Header codeHeader = res.getFirstHeader("Pps-Code");
			if (codeHeader != null) {
				ppscodevalue = codeHeader.getValue();
			}
			if ((ppscodevalue == null) || (ppscodevalue.length() <= 0)) {
				String.valueOf(res.getStatusLine().getStatusCode());
			}
		}

		 /**
		  * Removes the stream if it is present; a stream that is absent is ignored.
		  */
		 private void untrackStream(InputStream stream)
		  {
			 boolean isexist = false;
			  CopyOnWriteArrayList temp = new CopyOnWriteArrayList(this.openStreams);
				for (Iterator localIterator = temp.iterator(); localIterator.hasNext();) {
					InputStream obj = (InputStream) localIterator.next();
					if (obj == stream) {
						isexist = true;
						break;
					}
				}
				if (isexist) {
			    	this.openStreams.remove(stream);
			    }
		  }
		
		 /**
		  * Closes every tracked stream from a snapshot, logs each failure and carries on, then
		  * empties the list.
		  */
		 private void closeAllStreams()
		  {
			 if(this.openStreams.size()>0)
			 {
				 Logger.verbose("UrlLoader", "closeAllInputStream size="+openStreams.size());
		
				 CopyOnWriteArrayList temp = new CopyOnWriteArrayList(this.openStreams);
				 for (Iterator localIterator = temp.iterator(); localIterator.hasNext();) {
					 InputStream localInputStream = (InputStream) localIterator.next();
						try {
							localInputStream.close();
						} catch (IOException e) {
							Logger.error("UrlLoader", "close InputStream fail,reason="+e.getMessage());
						}		
					}
				 this.openStreams.clear();
			 }
		  }

		 /**
		  * Payload of what=3 messages: a null response marks a local load or a failure, and a null
		  * stream marks a failure.
		  */
		 private final class ResponseHolder
		  {
		    HttpResponse response;
		    InputStream stream;

		    ResponseHolder(HttpResponse response,InputStream stream)
		    {
		      this.response = response;
		      this.stream = stream;
		    }
		  }
		 
		 /**
		  * Makes up to MAX_RETRY_TIMES attempts, each guarded by a 20000 ms TimeoutTask on the
		  * shared timer. NullPointerException and UnknownHostException always go on to the next
		  * attempt; any other exception stops the loop once two attempts are used. Between
		  * attempts it sleeps 250 ms times the attempt number: 250, then 500, then 750 ms. If no
		  * response comes back, it throws SocketTimeoutException with the attempt count.
		  */
		 final HttpResponse executeWithRetry() throws Exception
		  {
		    int retryTime = 0;
		    boolean requestReplaceHostWithIp = false;
		    TimeoutTask timertask = null;
		    
		    while (retryTime < MAX_RETRY_TIMES) {
			  retryTime++;
		      try {
		        HttpRequestBase request = null;
		        synchronized (this) {
		          // An aborted request cannot be executed again, so a clone replaces it, for
		          // instance after TimeoutTask fired. A null request, left by abort, throws here;
		          // the generic handler below catches that exception, so it counts as a failed
		          // attempt.
		          if ((this.request != null) && (this.request.isAborted())) {
		            Logger.verbose("UrlLoader", this.request + " isAborted, need renew!");
		            this.request = ((HttpRequestBase)this.request.clone());
		          }
		          request = this.request;
		          if (request == null) {
		            throw new Exception("be abort!");
		          }
		        }
		        
		        Logger.info("UrlLoader", "request host=" + request.getURI().getHost());
		        request.getURI().toString();
		        UrlLoader.this.httpClient.getParams();
		        NetworkManager.prepareRequest();
				
		        timertask = new TimeoutTask(request);		        		

		        // The timer aborts the request if execute has not returned within 20 s; a returned
		        // response cancels it at once.
		        UrlLoader.this.timer.schedule(timertask, 20000L);
		        
		        HeaderIterator it = request.headerIterator();
		        Logger.verbose("UrlLoader", "request heades: \n");
		        while(it.hasNext())
		        {
		        	Header h = it.nextHeader();
		        	Logger.verbose("UrlLoader", h.getName()+" : "+h.getValue());
		        }
		        
		        HttpResponse res = UrlLoader.this.httpClient.execute(request);
		        
				Logger.info("UrlLoader", "HttpClient execute ok, cancel timertask=" + timertask.cancel());

				if (res != null) {
		          // Marks responses that were obtained after the host was swapped for its mapped
		          // value, and records the rewritten URI in the header.
		          if(requestReplaceHostWithIp)    
		          res.addHeader("ReplaceHostWithIpUrl", request.getURI().toString());

		        it = res.headerIterator();
		         Logger.verbose("UrlLoader", "response heades: \n");
		        while(it.hasNext())
		        {
		        	Header h = it.nextHeader();
		        	Logger.verbose("UrlLoader", h.getName()+" : "+h.getValue());
		        }
		        
				  // A response is returned unless its status line is missing, or its status is 400
				  // and the request URI contains "10086"; those cases fall through to the pause
				  // and another attempt.
				  if((res.getStatusLine() != null) && ((res.getStatusLine().getStatusCode() != 400)||(!request.getURI().toString().contains("10086"))))
		            {
		            	return res;
		            }  
		          Logger.info("UrlLoader", "Get response 400 error from 10086, try again.");
				}
				else
				{
					Logger.info("UrlLoader", "Get response null error, try again.");
				}
				
		      }
		      catch (NullPointerException e){
		        // timedOut separates an abort by the timer from other errors; only a timer that is
		        // still pending gets cancelled.
		        if ((timertask != null) && (!timertask.isTimedOut()))
		        {
		          Logger.verbose("UrlLoader", "HttpClient execute error, cancel timertask=" + timertask.cancel());
		        }
		    	  Logger.info("UrlLoader", "Found apache http client bug, retry the connection. retry time: " + retryTime + ",reason="+e); 
		      }	
		      catch (UnknownHostException uhe) {
		        if ((timertask != null) && (!timertask.isTimedOut()))
		        {
		          boolean b = timertask.cancel();
		          Logger.verbose("UrlLoader", "HttpClient execute error, cancel timertask=" + b);
		        }
		        Logger.error("UrlLoader", "executeHttpRequest fail, reason=" + uhe);
		        
		        // If hostIpMap holds the failed host, its value replaces the first match of the
		        // host in the URI string, and the next attempt uses that URI.
		        HttpRequestBase request = this.request;  
		        requestReplaceHostWithIp = false;
		        if(request!=null)
		        {
		        	URI uri = request.getURI();
		      	    if(uri!=null)
		      	    {
		      	    	String host = uri.getHost();
		      	    	if(UrlLoader.this.hostIpMap!=null && UrlLoader.this.hostIpMap.get(host)!=null)
		      	    	{
		            		if(UrlLoader.this.hostIpMap!=null)
		            		{
		        				Logger.warn("UrlLoader", host + " 的IP为 " + (String)UrlLoader.this.hostIpMap.get(host));
		        				String newHost= uri.toString().replaceFirst(host, (String) UrlLoader.this.hostIpMap.get(host));
		      			    	request.setURI(UriUtils.toUri(newHost));
		      			    	Logger.warn("UrlLoader","将域名替换成IP 新访问连接为" + newHost);
		            		}
		      	    		requestReplaceHostWithIp = true;
		      	    	}
		      	    }
		        }
		      }
		      catch (Exception e)
		      {
		        if ((timertask != null) && (!timertask.isTimedOut()))
		        {
		          Logger.verbose("UrlLoader", "HttpClient execute error, cancel timertask=" + timertask.cancel() + ",reason=" + e);
		        }
		        else
		        {
		          Logger.info("UrlLoader", "catch Exception,reason is timertask timeout! reason=" + e);
		        }
		        // For other exceptions the loop stops after the second attempt, so only two tries
		        // are made; the purge drops the cancelled timer task before the throw below.
		        if (retryTime >= 2)
		        {
		          UrlLoader.this.timer.purge();
		          break;
		        }
		      }

		      // pause before the next attempt
		      UrlLoader.this.timer.purge();
		      // Closes expired connections and those idle for over 1 second, so stale pooled
		      // connections are dropped before the next attempt.
		      ClientConnectionManager conmgr = UrlLoader.this.httpClient.getConnectionManager();
		      if (conmgr != null) {
		        conmgr.closeExpiredConnections();
		        conmgr.closeIdleConnections(1L, TimeUnit.SECONDS);
		      }
		      Thread.sleep(250 * retryTime);
		      Logger.warn("UrlLoader", this.request + " 网络连接异常，retryTime = " + retryTime);
		    }
		    throw new SocketTimeoutException("网络或服务器无响应(重试" + retryTime + "次)");
		  } 
		 
		 /**
		  * Aborts the HTTP request and sets it to null under the monitor, so further attempts in
		  * executeWithRetry fail. It then calls onEnd outside the lock, on the current listener
		  * or, when there is none, the original one. Last, it cancels the future with interruption
		  * and purges the executor.
		  */
		 public final void abort()
		 {
			 RequestHandler handler = null;
			 synchronized(this)
			 {
				 if (this.request != null) {
						this.request.abort();
						this.request = null;
				}
				 
				 if(this.currentRequest!=null && this.currentRequest.listener!=null)
				 {
					 handler = (RequestHandler)this.currentRequest.listener;
				 }
				 
				 if(handler ==null && this.originalRequest!=null && this.originalRequest.listener!=null)
				 {
					 handler = (RequestHandler)this.originalRequest.listener;
				 }

			 }
			 
			 if(handler !=null)
				 handler.onEnd();
			 
			 
			// The future is taken and cleared, so a later cancelFuture does nothing.
			Future future = this.future;
			this.future = null;
			if(future!=null)
			{
				boolean ret = future.cancel(true);
				Logger.debug("UrlLoader", "task abort1 ="+ret);
				
				if(UrlLoader.this.executor instanceof ThreadPoolExecutor)
				{
					((ThreadPoolExecutor)UrlLoader.this.executor).purge();
				}
				
			}
		 }
		  
		  
		  /**
		   * Cancels the future and purges the executor without touching the request or listener;
		   * does nothing once abort has run.
		   */
		  public final void cancelFuture()
		 {
			Future future = this.future;
			this.future = null;
			if(future!=null)
			{

				boolean ret = future.cancel(true);
				Logger.debug("UrlLoader", "task abort2 ="+ret);
				
				if(UrlLoader.this.executor instanceof ThreadPoolExecutor)
				{
					((ThreadPoolExecutor)UrlLoader.this.executor).purge();
				}
				
			}
		 }
		  
		   /**
		    * Reports the original URL with its entity when one was set, otherwise with postData;
		    * exceptions from the listener are printed and swallowed.
		    */
		   public final void notifyStart()
		   {
		    if (this.originalRequest != null) {
		      RequestHandler handler = (RequestHandler)this.originalRequest.listener;
		      if (handler != null) {
		        try {
		          if(this.originalRequest.entity!=null)
		       	   handler.onEvent(this.originalRequest.url,this.originalRequest.entity);
		          else
		        	  handler.onEvent(this.originalRequest.url,this.originalRequest.postData);
		    
		        }
		        catch (Exception e) {
		          e.printStackTrace();
		        }
		      }
		    }
		   }
		   
		   /**
		    * Dispatches through onProgress in the same way as notifyStart, then removes the task
		    * from the shared list so cancel calls no longer see it.
		    */
		   public final void notifyFinish()
		    {
		      if (this.originalRequest != null) {
		        RequestHandler handler = (RequestHandler)this.originalRequest.listener;
		        if (handler != null) {
		          try {
		        	  if(this.originalRequest.entity!=null)
		            handler.onProgress(this.originalRequest.url,this.originalRequest.entity);
		        	  else
		        	  handler.onProgress(this.originalRequest.url,this.originalRequest.postData);
		          }
		          catch (Exception e) {
		            e.printStackTrace();
		          }
		        }
		      }
		      if (UrlLoader.this.tasks != null)
		        UrlLoader.this.tasks.remove(this);
		    }

		/**
		 * Turns the worker thread into a message loop for this task. The sink is created on this
		 * thread, the what=1 message from loadUrl is retargeted to it and sent, and
		 * TaskManager.loop blocks until the loop ends. However the loop ends, the response body is
		 * drained, tracked streams are closed and the task's references are cleared.
		 */
		@Override
		public void run() {
			TaskManager.prepare();
			Logger.debug("UrlLoader", "UrlLoadThread is running in thread:" + Thread.currentThread().getName());
			this.responseSink = new UrlLoaderCallback(this);
			if (this.task != null) {
				this.task.setTarget(this.responseSink);
	 			this.task.send();
				// Cleared so the first message is sent only once.
				this.task = null;
			}
			try {
			  TaskManager.loop();
			}catch(Exception e)
			{
				Logger.error("UrlLoader", "MessageLooper.looper exception reason="+e);
			}finally
			{
				  if (this.response != null)
				  {
				    HttpEntity ent = this.response.getEntity();
				    if (ent != null) {
				      try {
				        ent.consumeContent();
				      }catch(IOException e)
				      {
				        Logger.error("UrlLoader", "consumeContent exception reason="+e);
				      }
				    }
				    this.response = null;
				  }
				  
				  try {
					  closeAllStreams();
					  
				      this.responseSink = null;
				      this.listener = null;
				      this.request = null;
				      // Once openStreams is null, the task's stream helpers must not run again
				      // after run has finished.
				      this.openStreams = null;
				  }catch(Exception e)
				  {
					  Logger.error("UrlLoader", "Caught unexcepted exception,callstack="+Log.getStackTraceString(e));
				  }
			}
			Logger.debug("UrlLoader", "UrlLoadThread is completed in thread:" + Thread.currentThread().getName());
			
		}
	  }

	/**
	 * Returns the application context of the stored context.
	 */
	public final Context getAppContext()
	  {
	    return this.context.getApplicationContext();
	  }
}
