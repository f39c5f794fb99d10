/*
 * Reads and writes the chapter directory rows (Dir) of each book through an ORMLite DAO that every
 * method fetches anew from DatabaseHelper.getHelper(context). Within a book a row is found by its
 * bookid and pid. Neighbour chapters are found by comparing row ids, limited to rows whose
 * curr_page is the current row's page or the one after. addAll stores a whole BookDir in one
 * transaction. Every method catches its exception, prints it and returns null, false or 0, so
 * callers must handle those results.
 */
package com.beltetec.reader.domain.readbook.dao;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.support.DatabaseConnection;
import com.beltetec.reader.di.ActivityContext;
import com.beltetec.reader.domain.readbook.BookDir;
import com.beltetec.reader.domain.readbook.Dir;
import com.beltetec.reader.domain.readbook.RetNextDir;
import com.beltetec.reader.support.db.DatabaseHelper;

import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BookDirDao {

    private Context context;

    @Inject
    public BookDirDao(@ActivityContext Context context) {
        this.context = context;
    }

    /**
     * Inserts the entry only when no row with the same bookid and pid exists, so adding a
     * duplicate does nothing and gives no signal.
     */
    public void add(Dir dir) {
        try {
            Dir dirTemp = DatabaseHelper.getHelper(context).getBookDirDao()
                    .queryBuilder().where()
                    .eq("bookid", dir.getBookid())
                    .and()
                    .eq("pid",dir.getPid())
                    .queryForFirst();
            if (dirTemp == null)
                DatabaseHelper.getHelper(context).getBookDirDao().create(dir);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 插入获取目录章节数据
     *
     * @param dirs
     */
    public void addAll(BookDir dirs) {
        // Declared outside the try so the catch and finally blocks can roll back and release the
        // connection; each stays null if an earlier step threw.
        Dao<Dir, Integer> dao = null;
        ConnectionSource connectionSource = null;
        DatabaseConnection connection = null;
        try {
            dao = DatabaseHelper.getHelper(context).getBookDirDao();
            connectionSource = dao.getConnectionSource();
            connection = connectionSource.getReadWriteConnection();
            // With autocommit off, the inserts below are kept together and committed at once, or
            // rolled back when a SQLException is thrown.
            connection.setAutoCommit(false);

            // A batch whose pid is "0" first removes every stored row of the book, so the
            // directory is rebuilt from this batch; any other pid, including the default "-1",
            // appends to what is stored.
            if (dirs.getPid().equals("0")) {
                deleteByid(String.valueOf(dirs.getBookid()));//当目录加载第一次时，先删除原有的目录。
            }
            for (Dir dir : dirs.getDirs()) {
                // The same bookid plus pid check as add, done for each entry, so entries already
                // stored are skipped and only new ones are created.
                Dir dirTemp = dao.queryBuilder().where()
                        .eq("bookid", dir.getBookid())
                        .and()
                        .eq("pid",dir.getPid())
                        .queryForFirst();
                if(dirTemp == null)
                    dao.create(dir);
            }
            // A null savepoint commits the whole transaction opened above.
            connection.commit(null);
            Log.d("dbtime", "==============addAll success=====================");
        } catch (SQLException e) {
            e.printStackTrace();
            // Rolls back only if a connection was actually obtained; a failure during the rollback
            // itself is only printed.
            if (connection != null) {
                try {
                    connection.rollback(null);
                } catch (SQLException e1) {
                    e1.printStackTrace();
                }
            }
        } finally {
            // Turns autocommit back on before releasing, so the connection goes back in its
            // default mode; an error during the release is ignored.
            if (connection != null && connectionSource != null) {
                try {
                    connection.setAutoCommit(true);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                try {
                    connectionSource.releaseConnection(connection);
                } catch (SQLException e) {
                }
            }
        }
    }

    /**
     * Takes the first row for the book with no ordering, so which row counts as first depends on
     * the order the database returns; null when the book has no rows or the query fails.
     */
    public Dir selectfirstChapter(String book_id) {
        Dir dir = null;
        try {
            dir = DatabaseHelper.getHelper(context).getBookDirDao().queryBuilder().
                    where()
                    .eq("bookid", book_id)
                    .queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return dir;
    }

    /**
     * 查询下一节
     */
    public RetNextDir selectNextChapter(String pid, String book_id) {
        // Always returns an object; its dir is null when pid is not found, when no later row
        // matches, or when a query fails.
        RetNextDir retNextDir = new RetNextDir();
        try {
            Dir dirTemp = DatabaseHelper.getHelper(context).getBookDirDao().queryBuilder().
                    where()
                    .eq("bookid", book_id)
                    .and()
                    .eq("pid", pid).queryForFirst();
            QueryBuilder<Dir,Integer> builder = DatabaseHelper.getHelper(context).getBookDirDao().queryBuilder();
            if(dirTemp != null){
                // The next chapter is a row with a larger id whose curr_page lies in the inclusive
                // range from the current page to the one after; for example, the current row with
                // id 40 on page 2 matches rows with id above 40 on pages 2 or 3.
                builder.where().eq("bookid", book_id)
                        .and()
                        .gt("id", dirTemp.getId())
                        .and()
                        .between("curr_page",dirTemp.getCurr_page(),dirTemp.getCurr_page()+1);
                // Sets no orderBy, unlike selectPreviousChapter, so among the matching rows the
                // database's return order decides which one comes back.
                builder.limit(1l);


                Dir dir = builder.queryForFirst();
                retNextDir.setDir(dir);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return retNextDir;
    }

    /**
     * 获取主目录
     * @param bookid
     * @param curr_page
     * @return
     */
    public List<Dir> selectPage(String bookid ,String curr_page){
        // Returns the rows of one book whose curr_page equals the given value; the page arrives as
        // a String and is compared as given. Null on error.
        List<Dir> dirs = null;
        try {
            dirs = DatabaseHelper.getHelper(context).getBookDirDao().queryBuilder()
                    .where()
                    .eq("bookid", bookid )
                    .and()
                    .eq("curr_page" , curr_page)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return dirs;
    }
    /**
     * Both bookid and id must match, so an id belonging to another book gives null.
     */
    public Dir selectById(int id, String book_id) {
        Dir dir = null;
        try {
            dir = DatabaseHelper.getHelper(context).getBookDirDao().queryBuilder()
                    .where()
                    .eq("bookid", book_id)
                    .and()
                    .eq("id", id)
                    .queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return dir;
    }

    /**
     * 查询上一节
     *
     * @param pid
     * @param book_id
     * @return
     */
    public RetNextDir selectPreviousChapter(String pid, String book_id) {
        // Works like selectNextChapter but looks for smaller ids; the page range is again the
        // current page and the one after, not the one before.
        RetNextDir retNextDir = new RetNextDir();
        try {
            Dir dirTemp = DatabaseHelper.getHelper(context).getBookDirDao().queryBuilder().
                    where()
                    .eq("bookid", book_id)
                    .and()
                    .eq("pid", pid).queryForFirst();
            QueryBuilder<Dir,Integer> builder = DatabaseHelper.getHelper(context).getBookDirDao().queryBuilder();
            if(dirTemp != null){
                builder.where().eq("bookid", book_id)
                        .and()
                        .lt("id", dirTemp.getId())
                        .and().between("curr_page",dirTemp.getCurr_page(),dirTemp.getCurr_page()+1);
                // Sorting ids in descending order makes the single row returned the closest
                // preceding one, not the book's first row.
                builder.orderBy("id", false);
                builder.limit(1l);
                Dir dir = builder.queryForFirst();
                retNextDir.setDir(dir);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return retNextDir;
    }

    /**
     * 是否添加
     *
     * @param book_id
     * @return
     */
    public boolean isAdd(String book_id) {
        // True when at least one row exists for the book; a failed query also gives false.
        Dir dir = null;
        try {
            dir = DatabaseHelper.getHelper(context).getBookDirDao().queryBuilder().
                    where()
                    .eq("bookid", book_id)
                    .queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return dir == null ? false : true;
    }

    /**
     * 查询指定小说阅读目录数据
     *
     * @param book_id
     * @return
     */
    public List<Dir> getDate(String book_id) {
        // Returns every row of the book in the order the database returns them; null on error.
        List<Dir> dir = null;
        try {
            dir = DatabaseHelper.getHelper(context).getBookDirDao().queryBuilder()
                    .where().eq("bookid", book_id).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return dir;
    }

    /**
     * Raw SQL that removes every row of the book in one statement, bypassing the per-row DAO
     * calls; addAll uses it before storing a batch whose pid is "0".
     */
    public void deleteByid(String book_id) {
        try {
            DatabaseHelper.getHelper(context).getBookDirDao().executeRaw("delete from tb_book_dir where bookid = ?", book_id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据pid获取小说目录
     *
     * @param pid
     * @param bookid
     * @return
     */
    public Dir selecByPid(String pid, String bookid) {
        // The same query as getDirByPidAndBookId, with the parameters in the opposite order.
        Dir dir = null;
        try {
            dir = DatabaseHelper.getHelper(context).getBookDirDao().queryBuilder().
                    where()
                    .eq("bookid", bookid)
                    .and()
                    .eq("pid", pid)
                    .queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return dir;
    }

    /**
     * 获取接下来的后4章
     *
     * @param book_id
     * @return
     */
    public List<Dir> selectNext4Chapters(String book_id, String pid) {
        // Returns up to four rows after the current one, using the same id and page-range rules as
        // selectNextChapter. When pid is not found, dir stays null and the log call below throws;
        // the catch for Exception absorbs that, so null comes back.
        List<Dir> dir = null;
        try {
            Dir dirTemp = DatabaseHelper.getHelper(context).getBookDirDao().queryBuilder().
                    where()
                    .eq("bookid", book_id)
                    .and()
                    .eq("pid", pid).queryForFirst();
            QueryBuilder<Dir,Integer> builder = DatabaseHelper.getHelper(context).getBookDirDao().queryBuilder();
            if(dirTemp != null){
                builder.where().eq("bookid", book_id)
                        .and().gt("id", dirTemp.getId()).and()
                        .between("curr_page",dirTemp.getCurr_page(),dirTemp.getCurr_page()+1);
                builder.limit(4l);
                dir = builder.query();
            }
            Log.d("preparechapters", "-----------3-----------dirs= " + dir.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dir;
    }

    /**
     * 批量更新指定小说目录
     * @param book_id
     */
    public void updateCurrPage(String book_id) {
        try {
            UpdateBuilder<Dir, Integer> builder = DatabaseHelper.getHelper(context).getBookDirDao().updateBuilder();
            // Sets curr_page to 1 on every row of the book; afterwards selectPage(bookid, "1")
            // returns all of them, and any row read from them searches pages 1 and 2 for
            // neighbours.
            builder.updateColumnValue("curr_page", 1).where().eq("bookid", book_id);
            builder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取最后一章目录
     * @param book_id
     * @return
     */
    public Dir getLastDirByBookId(String book_id) {
        Dir dir = null;
        try {
            // Takes the row with the highest id as the last chapter.
            QueryBuilder<Dir,Integer> builder = DatabaseHelper.getHelper(context).getBookDirDao().queryBuilder();
            builder.where() .eq("bookid", book_id);
            builder.orderBy("id",false);
            builder.limit(1l);
           dir = builder.queryForFirst();
           if(dir != null){
               // A second query counts all rows of the book and stores the count on the returned
               // row, so a book with 120 rows yields pcount 120.
               long count = DatabaseHelper.getHelper(context).getBookDirDao().queryBuilder().
                       where()
                       .eq("bookid", book_id)
                       .countOf();
               dir.setPcount(count);
           }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return dir;
    }

    /**
     * Takes book_id first and pid second; it returns the same row as selecByPid called with the
     * same values.
     */
    public Dir  getDirByPidAndBookId(String book_id , String pid){
        Dir dir = null;
        try {
            QueryBuilder<Dir,Integer> builder = DatabaseHelper.getHelper(context).getBookDirDao().queryBuilder();
            builder.where() .eq("bookid", book_id).and().eq("pid",pid);
            builder.limit(1l);
            dir = builder.queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return dir;
    }

}
