package com.beltetec.reader.domain.user;

/**
 * One day of the sign-in calendar. From the server it carries the sign-in time (date, epoch
 * seconds as text) and the coins given (send_coin); SignInActivity builds one per grid cell with
 * new SignInDate(day) and marks the signed days with setIsSelect.
 */
public class SignInDate {

    private String date;
    private String send_coin;
    private int day;
    private boolean isSelect;

    public SignInDate() {

    }

    public SignInDate(int day) {
        this.day = day;
    }

    public String getDate() {
        return date;
    }

    public String getSend_coin() {
        return send_coin;
    }

    public void setSend_coin(String send_coin) {
        this.send_coin = send_coin;
    }

    public int getDay() {
        return day;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
