/*
 * Adds a typed success callback; HPGsonRequest delivers its Gson-parsed object of type T here.
 */
package com.beltetec.reader.support.http;

public interface IRequestCallback<T> extends IBaseRequestCallback {

    public void onResponse(T response);

}
