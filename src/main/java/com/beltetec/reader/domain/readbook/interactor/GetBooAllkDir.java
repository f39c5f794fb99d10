/*
 * Loads a full BookDir from book id, pid, pcount and price, reporting it or a connection error
 * through Callback.
 */
package com.beltetec.reader.domain.readbook.interactor;

import com.beltetec.reader.domain.readbook.BookDir;

/**
 * 构造目录
 */
public interface GetBooAllkDir {

    void execute(Callback callback, String bookid, String pid, long pcount, int price);

    interface Callback {
        void onBookDirLoaded(BookDir bookdir);

        void onConnectionError();
    }
}
