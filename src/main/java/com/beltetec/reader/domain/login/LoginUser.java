package com.beltetec.reader.domain.login;

import com.beltetec.reader.domain.BaseType;

import java.io.Serializable;

/**
 * Account data typed in on the login, register and password screens, and the Gson reply of
 * auto register. Serializable because it is passed in Intent extras.
 */
public class LoginUser extends BaseType implements Serializable {

    /**
     * Phone number or e-mail the account is known by.
     */
    private String user_name;
    private String pass_word;
    private String auth_code;
    private String new_password;
    /**
     * Third-party login: the platform's user id, nickname and platform name (accountType).
     */
    private String userid;
    private String nickname;
    private String accountType;
    /**
     * Register / reset: 0 for a phone account, 1 for an e-mail account. Not the same property as
     * accountType.
     */
    private int account_type;

    public LoginUser() {

    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getPass_word() {
        return pass_word;
    }

    public void setPass_word(String pass_word) {
        this.pass_word = pass_word;
    }

    public String getAuth_code() {
        return auth_code;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }

    public String getNew_password() {
        return new_password;
    }

    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public int getAccount_type() {
        return account_type;
    }

    public void setAccount_type(int account_type) {
        this.account_type = account_type;
    }
}
