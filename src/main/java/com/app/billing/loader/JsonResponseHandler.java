/*
 * Turns a signed, encrypted JSON response into a JsonParser for the subclass's parseJson. parse()
 * records the response and stores HTTP failures through setError, then unwraps gzip or WBXML
 * bodies. The body is accepted only when the token, ts and m-file headers are present and both
 * BillingEntry signatures match; it is then decrypted with BillingCipher and read leniently. When
 * the body is rejected or fails, parseJson is still called with a null parser. Errors from
 * parseJson are caught, and the reader and any stream wrapped here are closed.
 */
package com.app.billing.loader;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.app.billing.data.ClientInfo;
import com.app.billing.entry.BillingEntry;
import com.app.billing.json.stream.JsonException;
import com.app.billing.json.stream.JsonParser;
import com.app.billing.json.stream.JsonReader;
import com.app.billing.util.AppLog;
import com.app.billing.util.BillingCipher;
import com.app.billing.util.BillingUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;

/**
 * JSON字符串中数据的解析器
 */
public abstract class JsonResponseHandler extends ResponseParser {
	
	// 请求中对的ClientInfo实例
	public ClientInfo clientInfo;

	public JsonResponseHandler(Context c) {
		super(c);
	}

	@Override
	public final void parse(String url, HttpResponse resp, InputStream is) {

		String errorReason = null; // 记录下载失败的时候有关失败的一些原因
		boolean decompress = false;
		JsonReader jsonReader = null;
		
		// The response is stored first because the later header reads go through the response
		// field.
		setResponse(resp);
		if (resp != null) {
			
			StatusLine status = resp.getStatusLine();
			if (AppLog.enabled) {
				AppLog.debug(logTag, "doParse " + "url=" + url + " , start to print header ");
				AppLog.debug(logTag, "doParse " + "url=" + url + " , end to print header.");
			} 
			
			// Only 200 counts as success here; a 206 partial response is treated as a failure.
			if (is == null || status == null || status.getStatusCode() != HttpStatus.SC_OK) {
				if (status != null) {
					if(status.getStatusCode( )== HttpStatus.SC_FORBIDDEN){// ===403禁止访问错误
						String ppscode1 =null;
						String ppscode2 = null;
						if (AppLog.enabled) {
							AppLog.verbose(logTag, "ppscode1 = " + ppscode1	+ ", ppscode2 = "+ ppscode2 );
						}
						//1.判断ppscode错误码并处理
						if (!TextUtils.isEmpty(ppscode1)){
							setError(Integer.parseInt(ppscode1), status.getReasonPhrase(),Log.getStackTraceString(new Exception("json")));
						}else{
							setError(status.getStatusCode(), status.getReasonPhrase(),Log.getStackTraceString(new Exception("json")));
						}
					}else{
						// The status code and reason phrase are recorded together with a captured
						// stack trace.
						setError(status.getStatusCode(), status
									.getReasonPhrase(), Log
									.getStackTraceString(new Exception("json")));
					}

				}
				// With no stream, the reason reuses errorMessage and is replaced by fixed text
				// only when that message is empty.
				if (is == null) {
					errorReason = errorMessage;
					if (errorReason != null) {
						if (errorReason.length() == 0) {
							errorReason = "InputStream is null";
						}
					}
				} else if (status == null) {
					errorReason = "Http StatusLine is null";
				} else { // 有HTTP状态行，但状态码不是200则认为下载失败
					errorReason = "Http Status=" + status.getReasonPhrase();
				}
				if (AppLog.enabled) {
					AppLog.warn(logTag, "doParse fail," + "url=" + url
							+ ",reason=" + errorReason);
				}
			} else {
				// get input stream ok, http ok(status 200) then parse the stream
				String contentEncoding = "";
				Header contentEncodingHeader = resp
						.getFirstHeader("Content-Encoding");
				if (contentEncodingHeader != null) {
					contentEncoding = contentEncodingHeader.getValue();
				}
				String contentType = "";
				Header contentTypeHeader = resp.getFirstHeader("Content-Type");
				if (contentTypeHeader != null) {
					contentType = contentTypeHeader.getValue();
				}
				// gzip is detected anywhere in Content-Encoding; the decompress flag records that
				// a wrapper was created, so the finally block closes it.
				if (contentEncoding.lastIndexOf("gzip") >= 0) {
					// 对于gzip方式的压缩，解压缩得到原始数据
					try {
						is = new GZIPInputStream(is);
						decompress = true;
					} catch (IOException e) {
						e.printStackTrace();
						errorReason = e.getMessage();
					}
				} else if (contentType.lastIndexOf("application/vnd.wap.wmlc") >= 0) { // 标准的WBXML数据
					try {
						is = new WbxmlInputStream(is);
						decompress = true;
					} catch (Exception e) {	
                       e.printStackTrace();
                       errorReason = e.getMessage();
					}

				}
			}
		} else if (is == null)
		{
			errorReason = errorMessage;
			if (errorReason != null) {
				if (errorReason.length() == 0) {
					errorReason = "InputStream is null";
				}
			}

		}
		
		// 取出headers中的token/ts/mfile
		String token = null;
		String mfile = null;
		String ts = null;
		if (resp != null) {
			Header h = response.getFirstHeader("token");
			if (h != null) {
				token = h.getValue();

			}

			h = response.getFirstHeader("ts");
			if (h != null) {
				ts = h.getValue();

			}

			h = response.getFirstHeader("m-file");
			if (h != null) {
				mfile = h.getValue();

			}

		}
		
		// 处理返回的内容
		if (is != null && (!TextUtils.isEmpty(token))
				&& (!TextUtils.isEmpty(mfile))
				&& (!TextUtils.isEmpty(ts))) {
			
			// m-file must equal BillingEntry.getS over appkey+appid+token+ts. Only then is the
			// body read fully as UTF-8, and token must equal getT over appkey+ts+body.
			String myfile = BillingEntry.getS(clientInfo.appkey
					+ clientInfo.appid + token + ts);

			if (mfile.equals(myfile)) {

				String src = BillingUtils.readString(is, "utf-8");
				String stoken = BillingEntry.getT(clientInfo.appkey
						+ ts + src);

				if (token.equals(stoken)) {
					// 报文解密处理
					try {
						// The decryption key comes from cpid+appid passed through
						// BillingEntry.GetSec.
						String key = clientInfo.cpid + clientInfo.appid;
						String keys = BillingEntry.GetSec(key);
						String decrptbody = BillingCipher.decrypt(src, keys);
						AppLog.verbose(logTag + ".doParse()", "decrptbody:"
								+ decrptbody);
						jsonReader = new JsonReader(new StringReader(
								decrptbody));
						jsonReader.lenient = true;
					} catch (Exception e) {
						errorReason = e.getMessage();
					}
				}
			}
		}
		
		// 开始解析Json字符串
		try {
			// statusCode is copied for the subclass even when the body was rejected.
			if(response != null) {
				if(response.getStatusLine() != null) {
					statusCode = response.getStatusLine().getStatusCode();
				}
			}
			// The parser is null whenever a header check, a signature check or decryption failed.
			JsonParser parser = jsonReader!=null ? new JsonParser(jsonReader) : null;
			this.parseJson(parser);
		} catch (JsonException jx) { 
			jx.printStackTrace();
			errorReason = jx.getMessage();
		} catch(Exception ex) {
			ex.printStackTrace();
			errorReason = ex.getMessage();
		} finally {
			
			if(jsonReader != null) {
				try {
					jsonReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				jsonReader = null;
			}
			
			// Only a stream wrapped here is closed; an unwrapped stream stays open for whoever
			// supplied it.
			if (decompress) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
