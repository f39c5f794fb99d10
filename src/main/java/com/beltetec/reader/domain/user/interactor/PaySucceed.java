/*
 * Contract for sending a payment's type, order id, amount and result code, answered with JSON or a
 * connection error.
 */
package com.beltetec.reader.domain.user.interactor;

import org.json.JSONObject;

public interface PaySucceed {

  public void execute(Callback callback,int type,String orderId,
                      int amount,int result);

  public interface Callback {
    public void onCallback(JSONObject jsonObject);

    public void onConnectionError();
  }
}
