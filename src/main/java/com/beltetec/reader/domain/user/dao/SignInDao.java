/*
 * Stores and queries SignIn records through the ORMLite DAO that DatabaseHelper supplies, looked
 * up from the injected context on each call. select reports whether a record already exists for a
 * user on a given year, month and day, and add inserts or overwrites by id. Every method prints
 * and swallows SQLException.
 */
package com.beltetec.reader.domain.user.dao;

import android.content.Context;

import com.j256.ormlite.stmt.QueryBuilder;
import com.beltetec.reader.di.ActivityContext;
import com.beltetec.reader.domain.user.SignIn;
import com.beltetec.reader.support.db.DatabaseHelper;

import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;

public class SignInDao {

    private Context context;

    @Inject
    public SignInDao(@ActivityContext Context context) {
        this.context = context;
    }

    /**
     * 添加新的签到
     * @param signIn
     */
    public void add(SignIn signIn){
        try {
            DatabaseHelper.getHelper(context).getSignInDao().createOrUpdate(signIn);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否存在当天签到情况
     * @param signIn
     * @return
     */
    public boolean select(SignIn signIn){
        SignIn flag = null;

        try {
            QueryBuilder<SignIn, Integer> builder = DatabaseHelper.getHelper(context).
                    getSignInDao().queryBuilder();
            // All four columns must match. A record for the same user on another day, or with the
            // same day number in a different month, does not count.
            builder.where().eq("userId",signIn.getUserId())
                    .and().eq("year",signIn.getYear())
                    .and().eq("month",signIn.getMonth())
                    .and().eq("day",signIn.getDay());
            // queryForFirst returns the first matching row or null, so duplicates for one day
            // still give a single answer.
            flag = builder.queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // A failed query leaves flag null, so an error reads as no sign-in for that day.
        return flag != null;
    }

    /**
     * 显示所有签到
     * @return
     */
    public List<SignIn> selectAll(){
        // Stays null if the query throws, so unlike PaymentDao.selectAll this method can return
        // null.
        List<SignIn> list = null;
        try {
            list = DatabaseHelper.getHelper(context).getSignInDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 更新签到信息
     * @param signIn
     */
    public void update(SignIn signIn){
        try {
            DatabaseHelper.getHelper(context).getSignInDao().update(signIn);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除信息
     * @param book_id
     */
    public void delete(int book_id){
        try {
            // Removes the SignIn row whose Integer id equals the given value; an id with no row
            // deletes nothing.
            DatabaseHelper.getHelper(context).getSignInDao().deleteById(book_id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
