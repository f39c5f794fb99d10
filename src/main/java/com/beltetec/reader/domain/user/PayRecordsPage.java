package com.beltetec.reader.domain.user;

import com.beltetec.reader.domain.BaseType;

import java.util.List;

/**
 * Gson type of the pay records reply (funid 16): one page of records and the paging numbers.
 */
public class PayRecordsPage extends BaseType {

    private int curr_page;
    private int total_page;
    private List<Record> records;

    public int getCurr_page() {
        return curr_page;
    }

    public int getTotal_page() {
        return total_page;
    }

    public List<Record> getRecords() {
        return records;
    }
}
