/*
 * Splits a server list and a stored list into shared, removed, added and updated books by
 * comparing book_id case-insensitively. Each method builds a new list with nested loops. The
 * results feed BookRackDao.updataList, and getNewList also changes the server objects it returns.
 */
package com.beltetec.reader.domain.bookrack.dao;

import com.beltetec.reader.domain.bookrack.BookRack;

import java.util.ArrayList;
import java.util.List;

public class BookRackDataHeleper {

    public static List<BookRack> findSameList(List<BookRack> netList, List<BookRack> dbList){
        List<BookRack> sameList = new ArrayList<>();
        for (int i = 0; i< netList.size(); i++){
            for (int j = 0;j<dbList.size() ; j++){
                // The stored object is collected, not the server one, so sameList keeps the old
                // update_time for getNewList and holds the same instances that getInvalidBooks
                // checks. A server id listed twice adds that entry twice.
                if (netList.get(i).getBook_id().equalsIgnoreCase(dbList.get(j).getBook_id())){
                    sameList.add(dbList.get(j));
                }
            }
        }
        return sameList;

    }

    /**
     * 找到数据库比对，无效的列表，
     * @param db        数据库原始数据
     * @param sameList  可以更新的列表
     */
    public static List<BookRack> getInvalidBooks(List<BookRack> db, List<BookRack> sameList){
        List<BookRack> deleteList = new ArrayList<>();
        for (int i = 0; i < db.size() ; i++){
            // contains matches here because sameList holds the very objects taken from db. Any
            // stored book whose id the server did not return ends up in deleteList.
            if (!sameList.contains(db.get(i))){
                deleteList.add(db.get(i));
            }
        }
        return deleteList;
    }

    public static List<BookRack> getNewBooks(List<BookRack> netList, List<BookRack> sameList){
        List<BookRack> newList = new ArrayList<>();
        for (int i = 0; i < netList.size(); i++){
            boolean isHaveSame = false;
            for (int j = 0; j < sameList.size(); j++){
                // Any id match means the book is already stored, so only unmatched server entries
                // count as new.
                if (netList.get(i).getBook_id().equalsIgnoreCase(sameList.get(j).getBook_id())){
                    isHaveSame = true;
                    break;
                }
            }
            if (!isHaveSame){
                newList.add(netList.get(i));
            }
        }

        return  newList;
    }

    public static List<BookRack> getNewList(List<BookRack> netList, List<BookRack> sameList){
        List<BookRack> newList = new ArrayList<>();
        for (int i = 0; i < netList.size(); i++){
            boolean isHaveNew = false;
            for (int j = 0; j < sameList.size(); j++){
                if (netList.get(i).getBook_id().equalsIgnoreCase(sameList.get(j).getBook_id())){
                    // Only a strictly later server time counts, and equal times leave the book
                    // unmarked.
                    if (netList.get(i).getUpdate_time()>sameList.get(j).getUpdate_time()){
                        isHaveNew = true;
                        break;
                    }
                }
            }
            if (isHaveNew){
                // Sets the flag on the server object itself, so the caller's netList sees it too.
                netList.get(i).setIs_new(true);     //增加有新更新标记
                newList.add(netList.get(i));
            }
        }

        return  newList;
    }
}
