/*
 * Reads and writes shelf rows through the ORMLite DAO from DatabaseHelper, which is fetched anew
 * from the stored context on each call. updataList reconciles the local table with a server list
 * using BookRackDataHeleper, then calls the single-row setters that adjust is_new, update_time and
 * price. Every method catches SQLException and only prints it, so failed writes are silent and the
 * query methods return null. Methods taking a String id parse it with Integer.valueOf, so a
 * non-numeric id throws NumberFormatException.
 */
package com.beltetec.reader.domain.bookrack.dao;

import android.content.Context;

import com.beltetec.reader.di.ActivityContext;
import com.beltetec.reader.domain.bookrack.BookRack;
import com.beltetec.reader.support.db.DatabaseHelper;

import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BookRackDao {

    private Context context;

    @Inject
    public BookRackDao(@ActivityContext Context context) {
        this.context = context;
    }

    public void add(BookRack bookRack) {
        try {
            // Stamped before the insert so a new entry sorts to the top of selectAll.
            // createIfNotExists leaves an existing row with the same book_id unchanged.
            bookRack.setRead_time(System.currentTimeMillis());
            DatabaseHelper.getHelper(context).getBookRackDao().createIfNotExists(bookRack);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public BookRack selectById(int id) {
        BookRack bookRack =null;
        try {
            bookRack = DatabaseHelper.getHelper(context).getBookRackDao().queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return bookRack;
    }

    /**
     * 更新书架列表
     * @param netList 最新拿到的书架列表
     */
    public void updataList(List<BookRack> netList){

        // Example: the table has books 1 and 2 with update_time 100, and the server returns 2 with
        // update_time 200 and 3. sameList is the stored 2, deleteList is 1, newList is 3 and
        // newChapterList is the server's 2. So 1 is removed, 3 is inserted, 2 gets is_new true and
        // time 200, and updatePrice then copies prices for 2 and 3.
        List<BookRack> dbList = selectAll();            //查询数据库中的
        List<BookRack> sameList = BookRackDataHeleper.findSameList(netList,dbList);     //找数据库和网络返回都有的数据

        //找数据库，删除无效的

        List<BookRack> deleteList = BookRackDataHeleper.getInvalidBooks(dbList,sameList);
        //网络返回数据，新增的
        List<BookRack> newList = BookRackDataHeleper.getNewBooks(netList,sameList);
        //网络返回数据，更新有新章节的
        List<BookRack> newChapterList = BookRackDataHeleper.getNewList(netList,sameList);
        // Deletes and inserts run before the price pass, so updatePrice finds rows just added and
        // skips rows just deleted.
        if (deleteList!=null && deleteList.size()>0){
            for (BookRack temp : deleteList){
                deleteById(temp.getBook_id());        //删除无效列表中的数据
            }
        }
        if (newList!=null && newList.size()>0){
            for (BookRack temp : newList){
                //新增有效的书架
                add(temp);                    //插入新数据
            }
        }
        if (newChapterList!=null && newChapterList.size()>0){
            for (BookRack temp : newChapterList){
                setUpdateNew(temp.getBook_id(),true,temp.getUpdate_time());
            }
        }

        //设置价格
        updatePrice(netList);
    }

    public void deleteById(String id){
        try {
            DatabaseHelper.getHelper(context).getBookRackDao().executeRaw("delete from tb_book_rack where book_id = ?",id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<BookRack> selectAll(){
        List<BookRack> bookRacks=null;
        try {
            // false makes the order descending, so the most recently read book comes first.
            bookRacks = DatabaseHelper.getHelper(context).getBookRackDao().queryBuilder().orderBy("read_time", false).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return bookRacks;
    }

    public void clear(){
        try {
            // Removes every shelf row with no condition.
            DatabaseHelper.getHelper(context).getBookRackDao().executeRawNoArgs("delete from tb_book_rack");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置书籍的更新时间.
     * @param bookid       书籍id
     * @param update_time  更新时间
     */
    public void setUpdateTime(String bookid, int update_time){
        // A missing row is ignored rather than created.
        BookRack bookRack = selectById(Integer.valueOf(bookid));
        if (bookRack == null) {
            return;
        }
        bookRack.setUpdate_time(update_time);
        try {
            DatabaseHelper.getHelper(context).getBookRackDao().update(bookRack);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置书籍是否更新.
     * @param bookid     书籍id
     * @param isNew    判断是否更新
     */
    public void setUpdateNew(String bookid,boolean isNew, int updateTime){
        BookRack bookRack = selectById(Integer.valueOf(bookid));
        if (bookRack!=null) {
            bookRack.setIs_new(isNew);
            // A time of 0 or less keeps the stored update_time and changes only the flag.
            if (updateTime>0) {
                bookRack.setUpdate_time(updateTime);
            }
            try {
                DatabaseHelper.getHelper(context).getBookRackDao().update(bookRack);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 更新数据库中的价格信息和折扣信息
     * @param newList       图书信息列表
     */
    public void updatePrice(List<BookRack> newList){
        // Walks the whole server list, and selectById returns null for books absent from the
        // table, so those are skipped.
        for (BookRack temp : newList){
            BookRack bookRack = selectById(Integer.valueOf(temp.getBook_id()));
            if (bookRack!=null) {
                bookRack.setIs_special_price(temp.getIs_special_price());
                bookRack.setPrice(temp.getPrice());
                try {
                    DatabaseHelper.getHelper(context).getBookRackDao().update(bookRack);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setLastReadTime(String bookid){
        BookRack bookRack = selectById(Integer.valueOf(bookid));
        if (bookRack!=null) {
            bookRack.setRead_time(System.currentTimeMillis());
            try {
                DatabaseHelper.getHelper(context).getBookRackDao().update(bookRack);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }
}
