/*
 * Sends one XML request built from caller values to the core service's server URL and logs the
 * result code found in the reply. A single instance, made on first use, owns the NetworkClient.
 * sendAdvRequest builds the params and the bearer header, calls sendRequest, and hands a status 0
 * result to parseResponseData.
 */
package com.beltetec.framework.request;

import android.content.Context;
import android.net.NetworkInfo;

import com.beltetec.framework.core.XmlData;
import com.beltetec.framework.net.IsPopResponseParser;
import com.beltetec.framework.net.NetworkClient;
import com.beltetec.framework.net.XmlParams;
import com.beltetec.framework.net.push.PushResponse;
import com.beltetec.framework.net.push.RequestHeader;
import com.beltetec.framework.net.push.ResponseHeader;
import com.beltetec.framework.net.response.ResultCode;
import com.beltetec.framework.util.Logger;
import com.beltetec.framework.util.NetworkManager;
import com.beltetec.service.CoreService;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BusinessManager {
	/**
	 * This field is volatile so that the double-checked lock in getInstance sees a fully built
	 * instance.
	 */
	private static volatile BusinessManager instance;
	private Context context;
	private NetworkClient connection;
	
	private BusinessManager(Context c) {
        this.context = c;
        this.connection = new NetworkClient(c);
	}

	/**
	 * Only the first Context passed is kept; later calls return the same instance and ignore their
	 * argument.
	 */
	public static BusinessManager getInstance(Context c) {
        if (instance == null) {
            synchronized(BusinessManager.class) {
                if (instance == null) {
                    instance = new BusinessManager(c);
                }
            }
        }
        return instance;
	}
	/**
	 * Returns true on every path, and sendAdvRequest ignores the value; any exception thrown
	 * inside the try block is caught and logged as a warning.
	 */
	private static boolean parseResponseData(NetworkClient.NetworkResult networkresult)
    {
        PushResponse pushresponse = networkresult.response;
        ResponseHeader responseheader = pushresponse.getHeader();
        try{
	        Logger.debug("BusinessManager", "RespHeader="+responseheader);
	        // The body is only read when returnCode is 0; without a primary item, the logged code
	        // is that of a newly built ResultCode.
	        if(responseheader.returnCode==0){
	        	XmlData data= (XmlData)pushresponse.getPrimaryItem();
	            ResultCode advCreponse = new ResultCode();
	            if(data != null){
	            	IsPopResponseParser parser = new IsPopResponseParser();
	            	data.parse(parser);
	                advCreponse = parser.getResult();
	            }
	            Logger.debug("BusinessManager", "advCreponse.ispop = " + advCreponse.code);
	        }
        }catch(Exception e){
			Logger.warn("BusinessManager","in parseResponseData reason="+e.getMessage());
        }
        return true;
    }
	
	public final void sendAdvRequest(String adKey, String keyword, String url,int count){
		String s = "";
		XmlParams xmlparams = new XmlParams();
		XmlParams xmlparams1 = new XmlParams();
		// All fields sit inside a nested "req" element: keyword goes under advurl, count under
		// type, and url under taskid only when it is non-null and non-empty.
		xmlparams.add("req", xmlparams1);
		xmlparams1.add("src", adKey);
		xmlparams1.add("advurl", keyword);
		xmlparams1.add("type", count);
		if(url!=null&&!url.equals("")){
			xmlparams1.add("taskid", url);
		}
	    java.util.ArrayList<NameValuePair> arraylist = new ArrayList<NameValuePair>();
        NetworkInfo networkinfo = NetworkManager.getActiveNetworkInfo(context);
        // Without an active network the bearer header is left out; on Wi-Fi it is "wlan",
        // otherwise the network's extra info.
        if (networkinfo != null) {
	        Context context = this.context;
			if (NetworkManager.isWifi(networkinfo)) {
			    s = "wlan";
			} else {
			    s = networkinfo.getExtraInfo();
			} 
	        arraylist.add(new BasicNameValuePair("X-Up-Bearer-Type", s));
        }
        // The cast keeps only the low 32 bits of the millisecond clock, so this value can be
        // negative.
        RequestHeader requestheader = new RequestHeader(context,65540,(int)System.currentTimeMillis());
        NetworkClient.NetworkResult networkresult = connection.sendRequest(CoreService.serverUrl.toString(), null, arraylist, requestheader, xmlparams);
        Logger.debug("WebActivity", (new StringBuilder("init response=")).append(networkresult).toString());
        // Only status 0 is parsed; any other result is only logged by the line above.
        if (networkresult.status == 0) {
            parseResponseData(networkresult);
        }
	}
		
}
