/*
 * Contract for starting a payment of a given type and amount, answered with raw JSON or a
 * connection error.
 */
package com.beltetec.reader.domain.user.interactor;

import org.json.JSONObject;

/**
 * @describe 类的描述：支付接口请求
 */
public interface PayRequest {

  public void execute(Callback callback, int type, int amount);

  public interface Callback {
    public void onCallback(JSONObject jsonObject);

    public void onConnectionError();
  }
}
