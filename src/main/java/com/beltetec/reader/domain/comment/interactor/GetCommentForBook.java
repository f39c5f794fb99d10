/*
 * Loads one page of a book's comments and reports the result or a connection error through
 * Callback.
 */
package com.beltetec.reader.domain.comment.interactor;

import com.beltetec.reader.domain.comment.BookComments;

public interface GetCommentForBook {

  interface Callback {

    public void onConnectionError();

    public void onCommentsLoaded(BookComments bookComments);
  }

  void execute(Callback callback, String book_id,int curr_page);
}
