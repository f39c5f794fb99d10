/*
 * Stand-in for LiteOrm's DataBaseConfig, written from the app's calls: names the SQLite database
 * file and its version for LiteOrm.newSingleInstance.
 */
package com.litesuits.orm.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DataBaseConfig {

    /** Called by LiteOrm when the file on disk has an older dbVersion. */
    public interface OnUpdateListener {
        void onUpdate(SQLiteDatabase db, int oldVersion, int newVersion);
    }

    public Context context;
    public String dbName;
    /** Kept for callers; this stand-in writes no log. */
    public boolean debugged;
    public int dbVersion = 1;
    public OnUpdateListener onUpdateListener;

    public DataBaseConfig(Context context, String dbName) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.dbName = dbName;
    }
}
