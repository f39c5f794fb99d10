/*
 * Stores, looks up, lists and deletes reading bookmarks through the DAO that DatabaseHelper
 * returns for the held Context. Every method calls DatabaseHelper.getHelper on each call. Every
 * method also catches SQLException and only prints it, so callers never see the exception: add and
 * deleteByid simply return, and getBookMarkList returns null.
 */
package com.beltetec.reader.domain.readbook.dao;

import android.content.Context;

import com.beltetec.reader.di.ActivityContext;
import com.beltetec.reader.domain.readbook.BookMark;
import com.beltetec.reader.support.db.DatabaseHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 当前页面书签添加
 */
@Singleton
public class BookMarkDao {

    private Context context;

    @Inject
    public BookMarkDao(@ActivityContext Context context) {
        this.context = context;
    }

    public void add(BookMark book) {
        try {
            // createIfNotExists queries by the bookmark's id and inserts only when no such row
            // exists. The bookid, pname and position match in haveExit is a separate check the
            // caller has to make.
            DatabaseHelper.getHelper(context).getBookMarkDao().createIfNotExists(book);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches on bookid, pname and position. Returns false only when the query
     * succeeds and finds no row.
     */
    public boolean haveExit(BookMark bookMark) {
        try {
            // The three conditions are joined with and, so a bookmark with the same page name at
            // another position does not match. queryForFirst yields the first hit or null.
            BookMark book = (BookMark) DatabaseHelper.getHelper(context).getBookMarkDao()
                    .queryBuilder()
                    .where()
                    .eq("bookid", bookMark.getBookid())
                    .and()
                    .eq("pname", bookMark.getPname())
                    .and()
                    .eq("position", bookMark.getPosition())
                    .queryForFirst();
            if (book == null) {
                return false;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return true;
    }

    public List<Map<String, String>> getBookMarkList(int bookid) {
        // Stays null if the query throws, so callers must handle null as well as an empty list.
        List<Map<String, String>> markList = null;
        try {
            List<BookMark> marks = DatabaseHelper.getHelper(context).getBookMarkDao().queryBuilder()
                    .where().eq("bookid", bookid)
                    .query();

            if (marks != null) {
                markList = new ArrayList<>();
                Map<String, String> markHashmap;
                // Each bookmark becomes a map of strings. For example, id 7, bmdirindex 3 and
                // position 120 become "7", "3" and "120" under the keys id, index and position.
                for (BookMark mark : marks) {
                    markHashmap = new HashMap<>();
                    markHashmap.put("id", Integer.toString(mark.getId()));
                    markHashmap.put("pname", mark.getPname());
                    markHashmap.put("content", mark.getContent());
                    markHashmap.put("index", Integer.toString(mark.getBmdirindex()));
                    markHashmap.put("position", Integer.toString(mark.getPosition()));
                    markList.add(markHashmap);
                }
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return markList;
    }

    public void deleteByid(String id) {
        try {
            // The id string is bound to the ? placeholder rather than concatenated into the SQL,
            // and rows are removed from the table named tb_book_mark here.
            DatabaseHelper.getHelper(context).getBookMarkDao().executeRaw("delete from tb_book_mark where id = ?", id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
