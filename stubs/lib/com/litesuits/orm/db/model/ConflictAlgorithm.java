/*
 * Stand-in for LiteOrm's ConflictAlgorithm, written from the app's calls: what an update does when
 * it collides with an existing row, as an android.database.sqlite.SQLiteDatabase CONFLICT_ code.
 */
package com.litesuits.orm.db.model;

import android.database.sqlite.SQLiteDatabase;

public enum ConflictAlgorithm {
    Replace(SQLiteDatabase.CONFLICT_REPLACE);

    private final int algorithm;

    ConflictAlgorithm(int algorithm) {
        this.algorithm = algorithm;
    }

    public int getAlgorithm() {
        return algorithm;
    }
}
