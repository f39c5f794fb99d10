/*
 * Deletes the books named by the bookids string from the rack and reports either a JSONObject
 * result or a connection error.
 */
package com.beltetec.reader.domain.bookrack.interactor;

import org.json.JSONObject;

/**
 * 从我的书架删除书籍
 */
public interface DeleteBook {
    interface Callback {
        void onDeletedBook(JSONObject jsonObject);
        void onConnectionError();
    }
    void execute(Callback callback,String bookids);
}
