package com.beltetec.reader.newui.activity;

import com.selvobex.reader.core.Chapter;

/**
 * One entry of a book's chapter list as ReadBookActivity2 keeps it in the reader's database, so the
 * list is there when the book is opened without a network.
 */
public class ActivityChapterCache {
    private String bookId;
    private Chapter chapter;

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public Chapter getChapter() {
        return chapter;
    }

    public void setChapter(Chapter chapter) {
        this.chapter = chapter;
    }
}
