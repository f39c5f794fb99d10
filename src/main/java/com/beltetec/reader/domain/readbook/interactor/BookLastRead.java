package com.beltetec.reader.domain.readbook.interactor;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The last read position of a book, stored in tb_book_last_read. BookLastReadDao queries the
 * columns bookid and userid and updates rows by id.
 */
@DatabaseTable(tableName = "tb_book_last_read")
public class BookLastRead {

    /**
     * Generated on insert; BookLastReadDao.add sets it before an update.
     */
    @DatabaseField(generatedId = true, columnName = "id")
    private int id;

    /**
     * BookLastReadDao.selectById passes it as numeric text, which matches this int column.
     */
    @DatabaseField(columnName = "bookid")
    private int bookid;

    @DatabaseField(columnName = "userid")
    private int userid;

    @DatabaseField(columnName = "charpterid")
    private int charpterid;

    @DatabaseField(columnName = "position")
    private int position;

    @DatabaseField(columnName = "totalposition")
    private int totalposition;

    @DatabaseField(columnName = "pname")
    private String pname;

    public BookLastRead() {

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBookid() {
        return bookid;
    }

    public void setBookid(int bookid) {
        this.bookid = bookid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getCharpterid() {
        return charpterid;
    }

    public void setCharpterid(int charpterid) {
        this.charpterid = charpterid;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getTotalposition() {
        return totalposition;
    }

    public void setTotalposition(int totalposition) {
        this.totalposition = totalposition;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }
}
