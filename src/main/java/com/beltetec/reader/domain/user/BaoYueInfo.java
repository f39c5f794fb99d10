package com.beltetec.reader.domain.user;

import com.beltetec.reader.domain.BaseType;

/**
 * Gson type of the month subscription info reply (funid 26): the offer's title and description.
 */
public class BaoYueInfo extends BaseType {

    private String title;
    private String desc;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
