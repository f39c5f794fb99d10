package com.selvobex.reader.core.finals;

import android.util.Log;

import com.selvobex.reader.core.DBEngine;
import com.selvobex.reader.core.pojo.BookCache;

import java.io.File;
import java.util.List;

/**
 * 章节的缓存清理管理器
 */
public class ChapterCacheCheckManager {

    /**
     * This is 259,200,000 ms. It fits in an int before being widened to long.
     */
    private static final long time_out = 1000 * 60 * 60 * 24 * 3;//3天
    private static final ChapterCacheCheckManager INSTANCE = new ChapterCacheCheckManager();

    /**
     * A cache row is removed when its file delete succeeds or the file is already gone, so a failed delete is retried on
     * the next check. Any exception stops the remaining entries.
     */
    public void check() {
        List<BookCache> books = DBEngine.DAO.queryAll(BookCache.class);
        if (books != null) {
            try {
                for (BookCache book : books) {
                    if (System.currentTimeMillis() - book.getTime() > time_out) {
                        File file = new File(book.getAbsolutePath());
                        if (file.delete() || !file.exists()) {
                            DBEngine.DAO.deleteById(book);
                            Log.d("BookCacheManager", "删除缓存成功 " + book.getAbsolutePath());
                        }
                    }
                }
            } catch (Exception ignore) {

            }
        }
    }

    /**
     * The stored time is the save moment, and check() measures age from it. A saved-again
     * chapter keeps only its newest row.
     */
    public void addCache(String bookId, int chapter, String absolutePath) {
        DBEngine.DAO.delete(BookCache.class, "bookId=? and chapter=?", bookId, chapter);
        BookCache cache = new BookCache(bookId, chapter, absolutePath, System.currentTimeMillis());
        DBEngine.DAO.save(cache);
    }

    public static ChapterCacheCheckManager getInstance() {
        return INSTANCE;
    }
}
