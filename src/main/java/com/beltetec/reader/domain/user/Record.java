package com.beltetec.reader.domain.user;

import com.beltetec.reader.domain.BaseType;

/**
 * One pay record (PayRecordsPage.records): what was paid for, the coins and the time in epoch
 * seconds as text.
 */
public class Record extends BaseType {

    private String title;
    private String coin;
    private String create_time;

    public String getTitle() {
        return title;
    }

    public String getCoin() {
        return coin;
    }

    public String getCreate_time() {
        return create_time;
    }
}
