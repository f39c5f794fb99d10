/*
 * Starts a payment request on a background executor and reports back on the main thread. execute
 * records the callback, type and amount, then passes this object to the Executor. run calls
 * UserRequestHelper.payRequest with a relay callback whose two methods each post to MainThread
 * before invoking the saved client callback. All request state is in fields, so overlapping
 * execute calls on one instance overwrite each other's values.
 */
package com.beltetec.reader.domain.user.interactor;

import android.content.Context;

import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.UserRequestHelper;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * @describe 类的描述：支付接口请求
 */
class PayRequestInteractor implements Interactor,PayRequest {

  private final MainThread mainThread;
  private final Executor executor;
  private Callback callback;
  private Context context;
  private int type;
  private int amount;

  @Inject
  PayRequestInteractor(Context activityContext,Executor executor,MainThread mainThread){
    this.context = activityContext;
    this.executor = executor;
    this.mainThread = mainThread;
  }

  @Override
  public void run() {

    UserRequestHelper.payRequest(new Callback() {
      @Override
      public void onCallback(JSONObject jsonObject) {
        notifySucceed(jsonObject);
      }

      @Override
      public void onConnectionError() {
        notifyError();
      }
    }, context, type, amount);

  }

  @Override
  public void execute(final Callback callback, final int type, final int amount) {
    // Only the callback is validated. type and amount go to the helper as given, including zero or
    // negative values.
    if(callback == null) {
      throw new IllegalArgumentException(
        "Callback can't be null, the client of this interactor needs to get the response in the callback");
    }
    this.callback = callback;
    this.type = type;
    this.amount = amount;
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

  private void notifySucceed(final JSONObject jsonObject) {
    this.mainThread.post(new Runnable() {
      @Override
      public void run() {
        callback.onCallback(jsonObject);
      }
    });
  }
}
