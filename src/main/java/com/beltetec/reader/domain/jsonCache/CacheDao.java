/*
 * Reads and writes JsonCache rows: each method fetches the cache DAO from DatabaseHelper with the
 * stored Context, then writes, reads or wipes rows. Any SQLException is printed and not rethrown,
 * so callers never see a failure.
 */
package com.beltetec.reader.domain.jsonCache;

import android.content.Context;

import com.beltetec.reader.di.ActivityContext;
import com.beltetec.reader.support.db.DatabaseHelper;

import java.sql.SQLException;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CacheDao {

    private Context context;

    @Inject
    public CacheDao(@ActivityContext Context context) {
        this.context = context;
    }

    public void add(JsonCache jsonCache) {
        try {
            DatabaseHelper.getHelper(context).getCacheDao().createOrUpdate(jsonCache);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public JsonCache selectById(int id) {
        JsonCache jsonCache = null;
        try {
            jsonCache = DatabaseHelper.getHelper(context).getCacheDao().queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Stays null when no row has this id or when the query threw.
        return jsonCache;
    }

    public void clear() {
        try {
            // Removes every row of tb_cache with one raw statement rather than deleting entities
            // one by one.
            DatabaseHelper.getHelper(context).getCacheDao().executeRawNoArgs("delete from tb_cache");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
