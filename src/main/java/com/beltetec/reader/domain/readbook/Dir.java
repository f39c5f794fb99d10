package com.beltetec.reader.domain.readbook;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.beltetec.reader.domain.BaseType;

import java.io.Serializable;

/**
 * One chapter entry. Stored by ORMLite in tb_book_dir; the column names are the strings that
 * BookDirDao queries (id, bookid, pid, curr_page). The same class is the Gson item of BookDir.dirs,
 * Book.chapter_list and Bdetial.chapters, where the field names are the JSON keys.
 */
@DatabaseTable(tableName = "tb_book_dir")
public class Dir extends BaseType implements Serializable {

    /**
     * Local row id, generated on insert. BookDirDao walks chapters in id order.
     */
    @DatabaseField(generatedId = true, columnName = "id")
    private int id;

    /**
     * Numeric text.
     */
    @DatabaseField(columnName = "bookid")
    private String bookid;

    /**
     * Chapter id as numeric text.
     */
    @DatabaseField(columnName = "pid")
    private String pid;

    @DatabaseField(columnName = "pname")
    private String pname;

    @DatabaseField(columnName = "price")
    private int price;

    /**
     * "1" when the chapter is bought, "0" otherwise.
     */
    @DatabaseField(columnName = "purchase")
    private String purchase;

    /**
     * Directory page the entry was loaded from. Local only.
     */
    @DatabaseField(columnName = "curr_page")
    private int curr_page;

    /**
     * Chapter text (encrypted as sent by the server). Not stored.
     */
    private String content;

    /**
     * Number of stored chapters, filled by BookDirDao.getLastDirByBookId. Not stored.
     */
    private long pcount;

    public Dir() {

    }

    public int getId() {
        return id;
    }

    public String getBookid() {
        return bookid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public String getPid() {
        return pid;
    }

    public String getPname() {
        return pname;
    }

    public int getPrice() {
        return price;
    }

    public String getPurchase() {
        return purchase;
    }

    public int getCurr_page() {
        return curr_page;
    }

    public void setCurr_page(int curr_page) {
        this.curr_page = curr_page;
    }

    public String getContent() {
        return content;
    }

    public long getPcount() {
        return pcount;
    }

    public void setPcount(long pcount) {
        this.pcount = pcount;
    }
}
