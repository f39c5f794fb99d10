package com.beltetec.reader.domain.user;

import com.beltetec.reader.domain.BaseType;

import java.util.List;

/**
 * Gson type of the sign-in page reply (funid 47): the days signed this month and the server's
 * current time in epoch seconds.
 */
public class SignInPage extends BaseType {

    private List<SignInDate> dates;
    private long curr_time;

    public List<SignInDate> getDates() {
        return dates;
    }

    public long getCurr_time() {
        return curr_time;
    }
}
