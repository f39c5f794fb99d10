package com.beltetec.reader.domain.user.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.beltetec.reader.di.ActivityContext;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.support.db.DatabaseHelper;
import com.beltetec.reader.util.StringUtils;

import java.sql.SQLException;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The local user table (tb_user). The logged-in user is the row with online = 1; add and online
 * make the given user that row. Every method prints and swallows SQLException.
 */
@Singleton
public class UserDao {

    private Context context;

    @Inject
    public UserDao(@ActivityContext Context context) {
        this.context = context;
    }

    /**
     * The logged-in user, or null when nobody is logged in or the query fails.
     */
    public User select() {
        User user = null;
        try {
            user = DatabaseHelper.getHelper(context).getUserDao().queryBuilder()
                    .where().eq("online", 1)
                    .queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * The row with this user id, or null.
     */
    public User selectById(int userId) {
        User user = null;
        try {
            user = DatabaseHelper.getHelper(context).getUserDao().queryForId(userId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * Saves a user that has just logged in and makes it the logged-in user.
     */
    public void add(User user) {
        online(user);
    }

    public void update(User user) {
        try {
            DatabaseHelper.getHelper(context).getUserDao().update(user);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks every other user offline, then stores this one (insert or update) with online = 1.
     */
    public void online(User user) {
        try {
            Dao<User, Integer> dao = DatabaseHelper.getHelper(context).getUserDao();
            UpdateBuilder<User, Integer> builder = dao.updateBuilder();
            builder.updateColumnValue("online", 0);
            builder.update();
            user.setOnline(1);
            dao.createOrUpdate(user);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the coin balance of every stored user.
     */
    public void updateCoinAll(int coin) {
        try {
            UpdateBuilder<User, Integer> builder = DatabaseHelper.getHelper(context).getUserDao()
                    .updateBuilder();
            builder.updateColumnValue("coin", String.valueOf(coin));
            builder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Whole days left of the logged-in user's month subscription, counted from now to duedate
     * (epoch seconds). 0 when nobody is logged in, there is no subscription or it has run out.
     */
    public int getMonthlyDays() {
        User user = select();
        if (user == null || user.getBaoyue() != 1 || StringUtils.isNullOrEmpty(user.getDuedate())) {
            return 0;
        }
        long dueSecs;
        try {
            dueSecs = Long.parseLong(user.getDuedate());
        } catch (NumberFormatException e) {
            return 0;
        }
        long leftSecs = dueSecs - System.currentTimeMillis() / 1000;
        if (leftSecs <= 0) {
            return 0;
        }
        return (int) ((leftSecs + 24 * 60 * 60 - 1) / (24 * 60 * 60));
    }
}
