package com.beltetec.reader.domain.user;

import com.beltetec.reader.domain.BaseType;

/**
 * Gson type of the person page reply (funid 11): the user's name and coin balance.
 * BookRequestHelper also caches it with toJson.
 */
public class PersonPage extends BaseType {

    private int status;
    private String user_name;
    /**
     * Text, like User.coin.
     */
    private String coin;

    public int getStatus() {
        return status;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getCoin() {
        return coin;
    }
}
