/*
 * Loads the rack's book list as a BookRackPage, or hands the VolleyError to the callback when
 * loading fails.
 */
package com.beltetec.reader.domain.bookrack.interactor;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.bookrack.BookRackPage;

/**
 * 获取我的书架列表
 */
public interface GetRackBooks {
    interface Callback {
        void onBooksLoaded(BookRackPage books);
        void onConnectionError(VolleyError dataError);
    }
    void execute(Callback callback);
}
