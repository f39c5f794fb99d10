package com.selvobex.reader.core.pojo;

/**
 * A bookmark of the reader engine, one database row each. Two marks are equal when book, chapter
 * and both byte offsets match; the description is left out.
 */
public class BookMark {
    public String bookId;
    public int chapter;
    public int startPos;
    public int endPos;
    private String description;

    public BookMark(String bookId, int chapter, int startPos, int endPos) {
        this.bookId = bookId;
        this.chapter = chapter;
        this.startPos = startPos;
        this.endPos = endPos;
    }

    public BookMark(String bookId, int chapter, int startPos, int endPos, String description) {
        this(bookId, chapter, startPos, endPos);
        this.description = description;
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

    public String getDescription() {
        return description;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BookMark)) {
            return false;
        }
        BookMark other = (BookMark) o;
        return chapter == other.chapter && startPos == other.startPos && endPos == other.endPos
                && (bookId == null ? other.bookId == null : bookId.equals(other.bookId));
    }

    @Override
    public int hashCode() {
        int result = bookId == null ? 0 : bookId.hashCode();
        result = 31 * result + chapter;
        result = 31 * result + startPos;
        return 31 * result + endPos;
    }
}
