/*
 * Contract for fetching one page of payment records by page number, answered with a PayRecordsPage
 * or a connection error.
 */
package com.beltetec.reader.domain.user.interactor;

import com.beltetec.reader.domain.user.PayRecordsPage;

public interface PayRecords {

  public void execute(Callback callback, int curr_page);

  public interface Callback {
    public void onGetPageSucceed(PayRecordsPage payRecordsPage);

    public void onConnectionError();
  }
}
