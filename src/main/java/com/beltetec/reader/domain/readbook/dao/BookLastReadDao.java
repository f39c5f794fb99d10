/*
 * Saves and reads BookLastRead rows through the DAO returned by
 * DatabaseHelper.getHelper(context).getBookLastReads(). add chooses update or insert from the
 * exitid the caller supplies. haveExit and selectById look a book up by bookid, and getDataCount
 * counts one user's rows. Each SQLException is caught and printed and turned into a default
 * result, so a failure looks like a normal answer: null, true or 0, depending on the method.
 */
package com.beltetec.reader.domain.readbook.dao;

import android.content.Context;

import com.beltetec.reader.di.ActivityContext;
import com.beltetec.reader.domain.readbook.interactor.BookLastRead;
import com.beltetec.reader.support.db.DatabaseHelper;

import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BookLastReadDao {

    private Context context;

    @Inject
    public BookLastReadDao(@ActivityContext Context context) {
        this.context = context;
    }

    /**
     * A positive exitid overwrites the row with that id, so exitid 3 rewrites row 3; otherwise the
     * record is inserted only if its id is not already stored.
     */
    public void add(BookLastRead lastRead, int exitid) {
        try {
            if (exitid > 0) {
                lastRead.setId(exitid);
                DatabaseHelper.getHelper(context).getBookLastReads().update(lastRead);
            } else {
                DatabaseHelper.getHelper(context).getBookLastReads().createIfNotExists(lastRead);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false only when the query succeeds and finds no row for the book; a SQLException
     * falls through to true.
     */
    public boolean haveExit(BookLastRead lastRead) {
        try {
            BookLastRead lastReads = DatabaseHelper.getHelper(context).getBookLastReads().queryBuilder()
                    .where()
                    .eq("bookid", lastRead.getBookid())
                    .queryForFirst();
            if (lastReads == null) {
                return false;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return true;
    }
    /**
     * Looks up by bookid, not by row id, and returns the first match or null.
     */
    public BookLastRead selectById(String book_id) {
        BookLastRead lastRead = null;
        try {
            BookLastRead bookLastRead = DatabaseHelper.getHelper(context).getBookLastReads().queryBuilder()
                    .where()
                    .eq("bookid", book_id)
                    .queryForFirst();
            lastRead = bookLastRead != null ? bookLastRead : null;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return lastRead;
    }

    /**
     * 获取指定用户阅读数据量
     * @param uid
     * @return
     */
    public int getDataCount(int uid) {
        // Loads every row of the user and takes the list size, so 15 stored rows give 15; a failed
        // query leaves the result at 0.
        int count = 0;
        try {
            List<BookLastRead> bookLastReads = DatabaseHelper.getHelper(context)
                    .getBookLastReads()
                    .queryBuilder()
                    .where()
                    .eq("userid", uid)
                    .query();
             count = bookLastReads.size();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }
}
