package com.beltetec.reader.domain.user;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A bought book of the logged-in user: stored in tb_buy_book (BuyBookDao looks rows up by
 * book_id) and sent by the server in User.buy_books. is_all is 1 when the whole book is bought;
 * otherwise pids lists the bought chapter ids.
 */
@DatabaseTable(tableName = "tb_buy_book")
public class BuyBook {

    @DatabaseField(id = true, columnName = "book_id")
    private int book_id;

    @DatabaseField(columnName = "is_all")
    private int is_all;

    /**
     * Stored as one serialized column.
     */
    @DatabaseField(columnName = "pids", dataType = DataType.SERIALIZABLE)
    private String[] pids;

    /**
     * Owner row; backs User.db_buy_books. Never in the server's JSON.
     */
    @DatabaseField(foreign = true, columnName = "user_id")
    private User user;

    public BuyBook() {

    }

    public int getBook_id() {
        return book_id;
    }

    public void setBook_id(int book_id) {
        this.book_id = book_id;
    }

    public int getIs_all() {
        return is_all;
    }

    public void setIs_all(int is_all) {
        this.is_all = is_all;
    }

    public String[] getPids() {
        return pids;
    }

    public void setPids(String[] pids) {
        this.pids = pids;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
