/*
 * Contract for loading a book's part chapters by book id and chapter id. It reports either a
 * PartCharpters result or a Volley error to its Callback.
 */
package com.beltetec.reader.domain.readbook.interactor;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.readbook.PartCharpters;

/**
 * 获取章节目录的接口
 */
public interface BookPartCharpterPage {

    void execute(Callback callback, String bookid, int chapterid);

    interface Callback {
        void onPartCharpterSuccess(PartCharpters charpters);

        void onPartCharpterFail(VolleyError volleyError);
    }
}
