/*
 * Turns a finished HTTP response into a PushResponse and its primary XmlData, or into a failure
 * reason, and passes the result to onParsed. onResponse picks one of three paths. A 200 response
 * with a stream is parsed as XML; a response that cannot be parsed yields only a reason; a call
 * with no response reads the raw stream as UTF-8 text. Subclasses supply onParsed.
 */
package com.beltetec.framework.request;

import com.beltetec.framework.core.XmlData;
import com.beltetec.framework.net.push.PushResponse;
import com.beltetec.framework.net.push.ResponseHeader;
import com.beltetec.framework.util.FileUtils;
import com.beltetec.framework.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;

/**
 * 请求监听，实现onParsed进行xml结果解析(接口请求)
 *
 */
public abstract class XmlResponseParser extends RequestHandler{
  /**
   * Set to false by onStart and to true by onEnd.
   */
  protected boolean running;
  
  public XmlResponseParser() {
    this.running = false;
  }
  
 /*
  * start parse Xml response			
  */  
  @Override
  public final void onResponse(String url, HttpResponse response, InputStream in, String encoding) {
	  PushResponse pushResponse = null;
	  XmlData data  = null;
	  String reason = null;
	  InputStream inputStream = null;
	  boolean gzip = false;
	  if (null != response){
		  StatusLine statusline = response.getStatusLine();
		  // have inputstream,parse
      if(in != null && statusline != null &&  statusline.getStatusCode()== 200) {  
    	  String contentencoding  = "";
    	  Header headerEncoding = response.getFirstHeader("Content-Encoding");
		  if(null != headerEncoding) {
			  contentencoding  = headerEncoding.getValue();
		  }

		  String contenttype  = null;
		  Header headerType = response.getFirstHeader("Content-Type");
		  if(null != headerType) {
			  contenttype  = headerType.getValue();
          }
		  try {
		    	// Any Content-Encoding value containing "gzip" is unzipped; a missing header
		    	// leaves the empty string, so the raw stream is used.
		    	if( contentencoding.lastIndexOf("gzip") >= 0) {
		    		inputStream = new GZIPInputStream(in);
		    		gzip = true;
		        }
		    	else {
		    		inputStream = in;
		        }
		    } catch (IOException e) {
		    	e.printStackTrace();
		    	reason = e.getMessage();
		        inputStream = in;
		    }
		    pushResponse = new PushResponse();
		    try {
		    	// parse
		    	pushResponse.parse(inputStream);
	            data = (XmlData)pushResponse.getPrimaryItem();
	            ResponseHeader header =  pushResponse.getHeader();
	            // A parsed reply without a primary item reports its return code, or reports that
	            // no header was present.
	            if(data == null) {
	                if(header != null)
	                	reason =  "ReturnCode="+(int)header.returnCode;
	                else
	                	reason = "No ResponseHeader";
	            }
		    } catch (Exception e) {
		    	e.printStackTrace();
		        reason = e.getMessage();
		        // On a parse failure, onParsed receives a null PushResponse.
		        pushResponse = null;
		    } finally {
		       // Only the gzip wrapper is closed here, and closing a GZIPInputStream also closes
		       // the stream it wraps; an unwrapped stream is left open.
		       if( gzip) {
		    	   try {
					inputStream.close();
		       	   } catch (IOException e) {
					e.printStackTrace();
		       	   }
		       }
		    }
		} 
		else {
		    if (in  == null ) {
		    	// With no stream the reason is the url. An empty url gives "InputStream is null",
		    	// and a null url leaves the reason null.
		    	String inputStreamStrUrl = getUrl();
		    	reason = inputStreamStrUrl;
	            if( inputStreamStrUrl != null && inputStreamStrUrl.length() == 0)
	            	reason = "InputStream is null";
		    } else if( statusline == null)  {
		    	reason = "Http StatusLine is null";
		    } else {
		        reason = "Http Status=" + statusline.getReasonPhrase();
		    }
		    Logger.error("XMLMoServerBaseParser", "doParse fail,url=" + url + ",reason=" + reason);
		}
    } else {// have no response
        if (in  == null) {
        	String inputStreamStrUrl = getUrl();
        	reason = inputStreamStrUrl;
            if(inputStreamStrUrl != null && inputStreamStrUrl.length() == 0)
            	reason = "InputStream is null";
        }
        else {
            // With no HttpResponse but a stream, the whole stream is read as UTF-8 text into
            // XmlData and no PushResponse is built, so the reason stays null.
            String htmlData = FileUtils.readString(in, "UTF-8");
            data = new XmlData(htmlData);
        }
	}
    if (pushResponse != null) {
    	Logger.error("XMLMoServerBaseParser", "header=" + pushResponse.getHeader() + " xmldata=" + ((data == null) ? "null" : "set") + ",url=" + url);
	}
    // onParsed is called once at the end of every path that does not throw.
    this.onParsed(pushResponse, data, reason);
  }
  
  protected abstract void onParsed(PushResponse pushResponse, XmlData data, String failReason);

  @Override
  public final void onStart() {
    super.onStart();
    this.running = false;
  }
  


  @Override
  public void onEnd() {
    super.onEnd();
    this.running = true;
  }
}
