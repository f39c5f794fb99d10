package com.beltetec.reader.domain.readbook;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Where reading of a book was left, stored in tb_book_exit_pid. BookExitPidDao queries the
 * column bookid and updates rows by id.
 */
@DatabaseTable(tableName = "tb_book_exit_pid")
public class BookExitPid {

    /**
     * Generated on insert; BookExitPidDao.add sets it before an update.
     */
    @DatabaseField(generatedId = true, columnName = "id")
    private int id;

    @DatabaseField(columnName = "bookid")
    private String bookid;

    @DatabaseField(columnName = "dirposition")
    private String dirposition;

    public BookExitPid() {

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public String getDirposition() {
        return dirposition;
    }

    public void setDirposition(String dirposition) {
        this.dirposition = dirposition;
    }
}
