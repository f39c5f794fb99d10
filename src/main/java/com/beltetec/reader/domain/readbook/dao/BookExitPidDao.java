/*
 * Saves and reads BookExitPid rows through the DAO returned by
 * DatabaseHelper.getHelper(context).getBookExitPids(). add picks update or insert from the exitid
 * the caller supplies, and the lookups filter by bookid. Every SQLException is caught and printed,
 * so the lookups return null on failure, and a failed add leaves no trace for the caller.
 */
package com.beltetec.reader.domain.readbook.dao;

import android.content.Context;

import com.beltetec.reader.di.ActivityContext;
import com.beltetec.reader.domain.readbook.BookExitPid;
import com.beltetec.reader.support.db.DatabaseHelper;

import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BookExitPidDao {

    private Context context;

    @Inject
    public BookExitPidDao(@ActivityContext Context context) {
        this.context = context;
    }

    /**
     * A positive exitid selects update: the row with that id is overwritten with exitPid's fields,
     * so exitid 7 rewrites row 7. Zero or a negative value inserts instead.
     */
    public void add(BookExitPid exitPid, int exitid) {
        try {
            if (exitid > 0) {
                exitPid.setId(exitid);
                DatabaseHelper.getHelper(context).getBookExitPids().update(exitPid);
            } else {
                // createIfNotExists checks by the entity's id and, if a row with that id already
                // exists, leaves it unchanged.
                DatabaseHelper.getHelper(context).getBookExitPids().createIfNotExists(exitPid);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询目录
     *
     * @return
     */
    public List<BookExitPid> getPidList(String bookid) {
        // Returns every row stored for the book; null on error.
        List<BookExitPid> list = null;
        try {
            list = DatabaseHelper.getHelper(context).getBookExitPids().queryBuilder()
                    .where()
                    .eq("bookid" , bookid)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 查询指定小节目录
     *
     * @param book_id
     * @return
     */
    public BookExitPid selectById(String book_id) {
        // Despite the name, this looks up by bookid, not by row id, and returns the first match or
        // null.
        BookExitPid pid = null;
        try {
            BookExitPid bookExitPid = DatabaseHelper
                    .getHelper(context)
                    .getBookExitPids()
                    .queryBuilder()
                    .where()
                    .eq("bookid", book_id)
                    .queryForFirst();
            // Both branches of the ternary yield the same value, so this simply assigns the query
            // result.
            pid = bookExitPid != null ? bookExitPid : null;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return pid;
    }
}
