/*
 * A Volley error carrying an app-level numeric code and message. It is built either from an
 * explicit code and message, or by wrapping a ParseError with code 64.
 */
package com.beltetec.reader.support.http;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;

public class DataError extends VolleyError {
    private int errorCode;
    private String errorMsg;

    public DataError(int errorCode, String errorMsg) {
        super(errorMsg);
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    /**
     * In this form errorMsg stays null; the failure text is only in the wrapped ParseError.
     */
    public DataError(ParseError e) {
        super(e);
        errorCode = 64; //解析错误
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String msg) {
        this.errorMsg = msg;
    }
}
