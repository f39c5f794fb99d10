/*
 * Contract for submitting a verification code with its SMS order id, answered with JSON or a
 * connection error.
 */
package com.beltetec.reader.domain.user.interactor;

import org.json.JSONObject;

public interface PaySubmitAuthCode {

  public void execute(Callback callback, String vCode, String smsOrderId);

  public interface Callback {
    public void onSubmitAuthCodeSucceed(JSONObject jsonObject);

    public void onConnectionError();
  }
}
