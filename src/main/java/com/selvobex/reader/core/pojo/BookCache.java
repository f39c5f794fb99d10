package com.selvobex.reader.core.pojo;

/**
 * One saved chapter file and the time it was saved, so old files can be expired. id is the
 * database key that deleteById uses.
 */
public class BookCache {
    private int id;
    private String bookId;
    private int chapter;
    private String absolutePath;
    private long time;

    public BookCache(String bookId, int chapter, String absolutePath, long time) {
        this.bookId = bookId;
        this.chapter = chapter;
        this.absolutePath = absolutePath;
        this.time = time;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public long getTime() {
        return time;
    }
}
