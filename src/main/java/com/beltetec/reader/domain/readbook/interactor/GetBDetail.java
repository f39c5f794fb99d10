/*
 * Loads a Bdetial for a book id and chapter id, reporting it or a connection error through
 * Callback.
 */
package com.beltetec.reader.domain.readbook.interactor;

import com.beltetec.reader.domain.readbook.Bdetial;

public interface GetBDetail {

    void execute(Callback callback, int bookid, int chapterId);

    interface Callback {
        void onBookDetialLoaded(Bdetial detial);

        void onConnectionError();
    }
}
