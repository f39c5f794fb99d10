/*
 * Holds one user record that ORMLite maps to the tb_user table, together with fields kept only in
 * memory. The stored columns are the @DatabaseField fields, keyed by user_id. msg, status and
 * buy_books carry no @DatabaseField, so they are neither written nor loaded. Purchased books come
 * in two forms: db_buy_books, a foreign collection that ORMLite fills from BuyBook rows, and
 * buy_books, a plain collection set by callers.
 */
package com.beltetec.reader.domain.user;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.beltetec.reader.domain.BaseType;

import java.util.Collection;

@DatabaseTable(tableName = "tb_user")
public class User extends BaseType {

    /**
     * SQL 变量处理
     */
    @DatabaseField(id = true, columnName = "user_id")
    private int suserid;
    @DatabaseField(columnName = "user_name")
    private String user_name;
    @DatabaseField(columnName = "sex")
    private String sex;
    @DatabaseField(columnName = "session_id")
    private String session_id;
    @DatabaseField(columnName = "baoyue")
    private int baoyue;
    @DatabaseField(columnName = "vip")
    private int vip;
    @DatabaseField(columnName = "coin")
    private String coin;
    @DatabaseField(columnName = "duedate")
    private String duedate;
    @DatabaseField(columnName = "head_img")
    private String head_img;
    @DatabaseField(columnName = "online")
    private int online;

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }



    private String msg;

    private int status;

    /**
     * eager = true makes ORMLite load the related BuyBook rows whenever a User is read, instead of
     * querying when the collection is iterated.
     */
    @ForeignCollectionField(eager = true)
    private ForeignCollection<BuyBook> db_buy_books;

    /**
     * A plain collection with no database mapping. It is separate from db_buy_books and is filled
     * only through setBuy_books.
     */
    private Collection<BuyBook> buy_books;



    /**
     * 一个空的构造函数是必需的
     */
    public User() {

    }

    public void setSuserid(int suserid) {
        this.suserid = suserid;
    }

    public int getSuserid() {
        return this.suserid;
    }

    public ForeignCollection<BuyBook> getDb_buy_books() {
        return db_buy_books;
    }

    public void setDb_buy_books(ForeignCollection<BuyBook> db_buy_books) {
        this.db_buy_books = db_buy_books;
    }

    public Collection<BuyBook> getBuy_books() {
        return buy_books;
    }

    public void setBuy_books(Collection<BuyBook> buy_books) {
        this.buy_books = buy_books;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * @param user_name 设置 user_name
     */
    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    /**
     * @param sex 设置 sex
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * @param session_id 设置 session_id
     */
    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    /**
     * @param baoyue 设置 baoyue
     */
    public void setBaoyue(int baoyue) {
        this.baoyue = baoyue;
    }

    /**
     * @param status 设置 status
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * @param coin 设置 coin
     */
    public void setCoin(String coin) {
        this.coin = coin;
    }

    /**
     * @param duedate 设置 duedate
     */
    public void setDuedate(String duedate) {
        this.duedate = duedate;
    }

    /**
     * @return 返回 user_name
     */
    public String getUser_name() {
        return user_name;
    }

    /**
     * @return 返回 sex
     */
    public String getSex() {
        return sex;
    }

    /**
     * @return 返回 session_id
     */
    public String getSession_id() {
        return session_id;
    }

    /**
     * @return 返回 baoyue
     */
    public int getBaoyue() {
        return baoyue;
    }

    /**
     * @return 返回 status
     */
    public int getStatus() {
        return status;
    }

    /**
     * @return 返回 coin
     */
    public String getCoin() {
        // Null and empty values both read as "0", so callers always get a non-empty string. For
        // example, a coin of "" returns "0", while "15" is returned unchanged.
        if(coin!=null && !coin.equals("")){
            return coin;
        }else{
            return "0";
        }

    }

    /**
     * @return 返回 duedate
     */
    public String getDuedate() {
        return duedate;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }


}
