/*
 * Fetches one page of comments for a comment id. execute validates the callback, stores it with
 * the id and page, then passes this object to the executor, which calls run(). run calls
 * CommentRequestHelper.getCommentsRe and relays its outcome through mainThread to the stored
 * callback.
 */
package com.beltetec.reader.domain.comment.interactor;

import android.content.Context;

import com.beltetec.reader.domain.comment.BookComments;
import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.CommentRequestHelper;

import javax.inject.Inject;

class GetCommentsReInteractor implements Interactor, GetCommentsRe {

  private String comment_id;
  private int curr_page;
  private Context context;
  private Callback callback;
  private final Executor executor;
  private final MainThread mainThread;


  @Inject GetCommentsReInteractor(Context activityContext, Executor executor,
      MainThread mainThread) {
    this.context = activityContext;
    this.executor = executor;
    this.mainThread = mainThread;
  }

  @Override public void execute(Callback callback, String comment_id,int curr_page) {

    // Thrown synchronously, so no request is started for a missing callback.
    if (callback == null) {
      throw new IllegalArgumentException(
          "Callback can't be null, the client of this interactor needs to get the response in " +
              "the callback");
    }

    // These fields are the only link between execute and run(), so a second execute before run()
    // completes overwrites the first call's id, page and callback.
    this.callback = callback;
    this.comment_id = comment_id;
    this.curr_page = curr_page;

    this.executor.run(this);
  }

  @Override public void run() {

    // Page 0 becomes page 1, for example execute(cb, id, 0) fetches page 1; other values,
    // negatives included, are passed through unchanged.
    if(curr_page == 0){
      curr_page = 1;
    }

    // The helper reports back through this adapter, which routes both outcomes through mainThread.
    CommentRequestHelper.getCommentsRe(context, new Callback() {
      @Override public void onCommentsLoaded(BookComments bookComments) {
        nofityCommentsLoaded(bookComments);
      }

      @Override public void onConnectionError() {
        notifyError();
      }
    }, comment_id,curr_page);
  }


  private void notifyError() {
    // The callback field is read inside the posted Runnable, so it is the callback set by the
    // latest execute.
    mainThread.post(new Runnable() {
      @Override public void run() {
        callback.onConnectionError();
      }
    });
  }

  private void nofityCommentsLoaded(final BookComments bookComments) {
    mainThread.post(new Runnable() {
      @Override public void run() {
        callback.onCommentsLoaded(bookComments);
      }
    });
  }
}
