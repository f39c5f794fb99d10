package com.selvobex.reader.core.pojo;

/**
 * Where a book was last read: its 1-based chapter and the byte offsets of the page shown. One
 * database row per book.
 */
public class BookLastRecord {
    private String bookId;
    private int chapter;
    private int startPos;
    private int endPos;

    public BookLastRecord(String bookId, int chapter, int startPos, int endPos) {
        this.bookId = bookId;
        this.chapter = chapter;
        this.startPos = startPos;
        this.endPos = endPos;
    }

    public String getBookId() {
        return bookId;
    }

    public int getChapter() {
        return chapter;
    }

    public int getStartPos() {
        return startPos;
    }

    public int getEndPos() {
        return endPos;
    }
}
