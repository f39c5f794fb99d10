package com.beltetec.reader.domain.readbook;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A bookmark, stored in tb_book_mark. BookMarkDao queries the columns id, pname, position and
 * bookid by these names.
 */
@DatabaseTable(tableName = "tb_book_mark")
public class BookMark {

    @DatabaseField(generatedId = true, columnName = "id")
    private int id;

    /**
     * Chapter title.
     */
    @DatabaseField(columnName = "pname")
    private String pname;

    /**
     * Position inside the chapter.
     */
    @DatabaseField(columnName = "position")
    private int position;

    @DatabaseField(columnName = "bookid")
    private int bookid;

    @DatabaseField(columnName = "bookname")
    private String bookname;

    /**
     * Text shown for the mark.
     */
    @DatabaseField(columnName = "content")
    private String content;

    /**
     * Chapter index in the directory.
     */
    @DatabaseField(columnName = "bmdirindex")
    private int bmdirindex;

    public BookMark() {

    }

    public int getId() {
        return id;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getBookid() {
        return bookid;
    }

    public void setBookid(int bookid) {
        this.bookid = bookid;
    }

    public void setBookname(String bookname) {
        this.bookname = bookname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getBmdirindex() {
        return bmdirindex;
    }

    public void setBmdirindex(int bmdirindex) {
        this.bmdirindex = bmdirindex;
    }
}
