/*
 * Keeps bookmarks and each book's last reading position in memory, mirrored to the database
 * through DBEngine.DAO. load() fills both maps from the tables and must run before queries can see
 * stored data. After that, bookmark saves and deletes update the map and the table together.
 * Bookmarks are grouped under a "bookId_chapter" key and last records under bookId. The bookmark
 * methods are synchronized on the instance, so they do not interleave with each other or with
 * load().
 */
package com.selvobex.reader.core.finals;

import com.selvobex.reader.core.DBEngine;
import com.selvobex.reader.core.pojo.BookLastRecord;
import com.selvobex.reader.core.pojo.BookMark;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 书签管理
 */
public final class BookMarkManager {

    private static final BookMarkManager INSTANCE = new BookMarkManager();
    /**
     * Each list holds the bookmarks of one chapter; a key with no list means that chapter has
     * none.
     */
    private Map<String, List<BookMark>> marks = new HashMap<>();
    /**
     * Holds at most one record per bookId; a later put replaces the earlier one.
     */
    private Map<String, BookLastRecord> lastRecord = new HashMap<>();

    private BookMarkManager() {
    }

    public static BookMarkManager getInstance() {
        return INSTANCE;
    }

    /**
     * Rebuilds both maps from scratch, so rows removed from the database disappear here too.
     */
    public synchronized void load() {
        marks.clear();
        List<BookMark> list = DBEngine.DAO.queryAll(BookMark.class);
        if (list != null && list.size() > 0) {
            for (BookMark mark : list) {
                List<BookMark> mapMark = marks.get(daoKey(mark.bookId, mark.chapter));
                if (mapMark == null) {
                    mapMark = new ArrayList<>();
                    marks.put(daoKey(mark.bookId, mark.chapter), mapMark);
                }
                mapMark.add(mark);
            }
        }
        lastRecord.clear();
        List<BookLastRecord> records = DBEngine.DAO.queryAll(BookLastRecord.class);
        if (records != null && records.size() > 0) {
            for (BookLastRecord record : records) {
                lastRecord.put(record.getBookId(), record);
            }
        }
    }

    /**
     * Example: bookId "b_7" and chapter 3 give "b_7_3"; queryMark splits on the last underscore,
     * so ids that contain underscores still match.
     */
    private String daoKey(String bookId, int chapter) {
        return bookId + "_" + chapter;
    }

    /**
     * Collects every chapter list whose key, up to the last "_", equals bookId. It returns a new
     * list, so callers can change it without touching the map.
     */
    public synchronized List<BookMark> queryMark(String bookId) {
        List<BookMark> list = new ArrayList<>();
        for (String k : marks.keySet()) {
            if (k.substring(0, k.lastIndexOf('_')).equals(bookId)) {
                list.addAll(marks.get(k));
            }
        }
        return list;
    }

    public synchronized boolean saveMark(String bookId, int chapter, int startPos, int endPos, String desc) {
        BookMark bookMark = new BookMark(bookId, chapter, startPos, endPos, desc);
        List<BookMark> markList = marks.get(daoKey(bookId, chapter));
        if (markList != null) {
            // The duplicate check relies on BookMark.equals; a duplicate returns false and leaves
            // the database untouched.
            if (markList.contains(bookMark)) {
                return false;
            }
            markList.add(bookMark);
        } else {
            List<BookMark> markList1 = new ArrayList<>();
            markList1.add(bookMark);
            marks.put(daoKey(bookId, chapter), markList1);
        }
        // Deleting any row at the same position first keeps the table at one row per bookId,
        // chapter and range.
        DBEngine.DAO.delete(BookMark.class, "bookId=? and chapter=? and startPos=? and endPos=?", bookId, chapter, startPos, endPos);
        DBEngine.DAO.save(bookMark);
        return true;
    }

    public synchronized void deleteMark(String bookId, int chapter, int startPos, int endPos) {
        BookMark bookMark = new BookMark(bookId, chapter, startPos, endPos);
        List<BookMark> markList = marks.get(daoKey(bookId, chapter));
        if (markList != null) markList.remove(bookMark);
        DBEngine.DAO.delete(BookMark.class, "bookId=? and chapter=? and startPos=? and endPos=?", bookId, chapter, startPos, endPos);
    }

    /**
     * Reloading after the delete also clears this book's lists from the map.
     */
    public synchronized void deleteAll(String bookId) {
        DBEngine.DAO.delete(BookMark.class, "bookId=?", bookId);
        load();
    }

    public BookLastRecord queryRecord(String bookId) {
        BookLastRecord r = lastRecord.get(bookId);
        // A book never saved gets chapter 1 with both positions 0; this default is not put in the
        // map.
        if (r == null) r = new BookLastRecord(bookId, 1, 0, 0);
        return r;
    }

    public void saveRecord(String bookId, int chapter, int startPos, int endPosition) {
        BookLastRecord save = new BookLastRecord(bookId, chapter, startPos, endPosition);
        lastRecord.put(bookId, save);
        // Removing older rows leaves a single last record per book in the table.
        DBEngine.DAO.delete(BookLastRecord.class, "bookId=?", bookId);
        DBEngine.DAO.save(save);
    }

}
