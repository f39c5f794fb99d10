/*
 * Fetches one page of payment records off the caller's thread and delivers it on the main thread.
 * execute saves the callback and page number into fields and passes this object to the Executor.
 * run hands BookRequestHelper.payRecords a relay callback, and the relay posts each outcome
 * through MainThread to the saved callback. Because the page and callback live in fields, one
 * instance serves one request at a time.
 */
package com.beltetec.reader.domain.user.interactor;

import android.content.Context;

import com.beltetec.reader.domain.user.PayRecordsPage;
import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.BookRequestHelper;

import javax.inject.Inject;

class PayRecordsInteractor implements Interactor,PayRecords {

  private final MainThread mainThread;
  private final Executor executor;
  private Callback callback;
  private Context context;
  /**
   * Passed to the helper unchanged; zero or negative values are not rejected here.
   */
  private int curr_page;

  @Inject
  PayRecordsInteractor(Context activityContext,Executor executor,MainThread mainThread){
    this.context = activityContext;
    this.executor = executor;
    this.mainThread = mainThread;
  }

  @Override
  public void run() {

    BookRequestHelper.payRecords(context, new Callback() {
      @Override
      public void onGetPageSucceed(PayRecordsPage payRecordsPage) {
        notifyGetPage(payRecordsPage);
      }

      @Override
      public void onConnectionError() {
        notifyError();
      }
    }, curr_page);

  }

  @Override
  public void execute(Callback callback, int curr_page) {
    if(callback == null) {
      throw new IllegalArgumentException(
          "Callback can't be null, the client of this interactor needs to get the response in the callback");
    }
    this.callback = callback;
    this.curr_page = curr_page;
    this.executor.run(this);
  }

  private void notifyError() {
    // The Runnable reads the callback field when it runs on the main thread, not when it is
    // posted.
    this.mainThread.post(new Runnable() {
      @Override
      public void run() {
        callback.onConnectionError();
      }
    });
  }

  private void notifyGetPage(final PayRecordsPage payRecordsPage) {
    this.mainThread.post(new Runnable() {
      @Override
      public void run() {
        callback.onGetPageSucceed(payRecordsPage);
      }
    });
  }
}
