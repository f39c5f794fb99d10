/*
 * Contract for requesting a BookDir with an isRead flag. The loaded BookDir or a connection error
 * comes back through Callback.
 */
package com.beltetec.reader.domain.readbook.interactor;

import com.beltetec.reader.domain.readbook.BookDir;

public interface GetBookDir {

    void execute(Callback callback, BookDir bookdir, boolean isRead);

    interface Callback {
        void onBookDirLoaded(BookDir bookdir);

        void onConnectionError();
    }
}
