/*
 * Contract for updating a coin value from string userId, coin and sign, answered with JSON or a
 * connection error.
 */
package com.beltetec.reader.domain.user.interactor;

import org.json.JSONObject;

public interface UpdateCoin {

  public void execute(Callback callback, String userId, String coin, String sign);

  public interface Callback {
    public void onUpdateCoinSucceed(JSONObject jsonObject);

    public void onConnectionError();
  }
}
