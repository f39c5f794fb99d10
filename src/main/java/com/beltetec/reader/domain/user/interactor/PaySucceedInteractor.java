/*
 * Sends a payment outcome through UserRequestHelper.paySucceed off the calling thread and returns
 * the answer on the main thread. execute stores the callback plus type, order id, amount and
 * result in fields and hands this object to the Executor. run forwards them to the helper with a
 * relay callback, which posts the JSON reply or connection error through MainThread to the stored
 * callback. A later execute on the same instance replaces all five fields.
 */
package com.beltetec.reader.domain.user.interactor;

import android.content.Context;

import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.UserRequestHelper;

import javax.inject.Inject;

import org.json.JSONObject;

class PaySucceedInteractor implements Interactor,PaySucceed {

  private final MainThread mainThread;
  private final Executor executor;
  private Callback callback;
  private Context context;

  /**
   * Set by execute and read by run. None are validated, so a null orderId or any int value passes
   * straight to the helper.
   */
  private int type;
  private String orderId;
  private int amount;
  private int result;

  @Inject
  PaySucceedInteractor(Context activityContext,Executor executor,MainThread mainThread){
    this.context = activityContext;
    this.executor = executor;
    this.mainThread = mainThread;
  }

  @Override
  public void run() {

    UserRequestHelper.paySucceed(new Callback() {
      @Override
      public void onCallback(JSONObject jsonObject) {
        notifyModifyBack(jsonObject);
      }

      @Override
      public void onConnectionError() {
        notifyError();
      }
    }, context, type, orderId, amount, result);

  }

  @Override
  public void execute(final Callback callback, final int type, final String orderId, final int amount, final int result) {
    if(callback == null) {
      throw new IllegalArgumentException(
        "Callback can't be null, the client of this interactor needs to get the response in the callback");
    }
    this.callback = callback;
    this.type = type;
    this.orderId = orderId;
    this.amount = amount;
    this.result = result;
    this.executor.run(this);
  }

  private void notifyError() {
    this.mainThread.post(new Runnable() {
      @Override
      public void run() {
        callback.onConnectionError();
      }
    });
  }

  private void notifyModifyBack(final JSONObject jsonObject) {
    this.mainThread.post(new Runnable() {
      @Override
      public void run() {
        callback.onCallback(jsonObject);
      }
    });
  }
}
