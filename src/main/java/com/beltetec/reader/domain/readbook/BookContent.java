/*
 * Carries the three integer keys a content request needs: a funid, a book id and a chapter id,
 * each defaulting to 0 until set.
 */
package com.beltetec.reader.domain.readbook;

import com.beltetec.reader.domain.BaseType;

public class BookContent extends BaseType {
    private int funid;
    private int bookid;
    /**
     * A single int, as in BdetialPage, not a collection.
     */
    private int chapter_ids;

    public int getFunid() {
        return funid;
    }

    public void setFunid(int funid) {
        this.funid = funid;
    }

    public int getBookid() {
        return bookid;
    }

    public void setBookid(int bookid) {
        this.bookid = bookid;
    }

    public int getChapter_ids() {
        return chapter_ids;
    }

    public void setChapter_ids(int chapter_ids) {
        this.chapter_ids = chapter_ids;
    }

}
