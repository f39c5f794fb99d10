/*
 * Singleton wrapper around one LiteOrm database. init builds the instance once from a Context and
 * a database name, and every other method delegates to it, so init must run first, and again after
 * destroy. Queries and deletes take a where clause with positional arguments, while update finds
 * the matching rows and rewrites them from a given object.
 */
package com.selvobex.reader.core;

import android.content.Context;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.lang.reflect.Field;
import java.util.List;

public enum DBEngine {
	DAO;
	private LiteOrm liteOrm = null;

	/**
	 * Later calls are ignored while an instance exists, even with a different dbName.
	 */
	public void init(Context context,String dbName) {
		if (context == null) {
			throw new NullPointerException();
		}
		if (liteOrm == null) {
			DataBaseConfig config = new DataBaseConfig(context, dbName);
			config.debugged = true; // open debug will output log ..
			config.dbVersion = 1; // set database version...
			config.onUpdateListener = null; // set database update listener
			liteOrm = LiteOrm.newSingleInstance(config);
		}
	}

	/**
	 * Closes and clears the instance, so a following init builds a new one.
	 */
	public void destroy() {
		if (liteOrm != null) {
			liteOrm.close();
		}
		liteOrm = null;
	}

	public <T> void save(T t) {
		liteOrm.save(t);
	}

	public <T> void save(List<T> list) {
		liteOrm.save(list);
	}
	
	public <T> long queryCount(Class<T> cla) {
		return liteOrm.queryCount(cla);
	}

	public <T> List<T> query(Class<T> cla, String where, Object... whereArgs) {
		return liteOrm.query(new QueryBuilder(cla).where(where, whereArgs));
	}
	
	public <T> List<T> queryAll(Class<T> clazz) {
		return liteOrm.query(clazz);
	}

	public <T> void delete(Class<T> cla, String where, Object... whereArgs) {
		liteOrm.delete(WhereBuilder.create(cla).where(where, whereArgs));
	}

	public <T> void deleteById(T t) {
		liteOrm.delete(t);
	}

	public <T> void deleteAll(Class<T> cla) {
		liteOrm.deleteAll(cla);
	}

	/**
	 * For each row matching the clause, the row's int id is copied into t and t is written with
	 * Replace. With matches 3 and 7, both rows are written in turn from t, and t ends with id 7;
	 * with no match nothing is written.
	 */
	public <T> void update(T t, String where, Object... whereArgs) {
		List<T> list = query((Class<T>) t.getClass(), where, whereArgs);
		if(list != null && list.size() > 0) {
			for (T tt : list) {
				try {
					// The id field must be declared on t's own class, because getDeclaredField
					// does not look in superclasses; reflection errors are printed and the loop
					// moves on.
					Field field = t.getClass().getDeclaredField("id");
					if (field != null) {
						field.setAccessible(true);
						field.setInt(t, field.getInt(tt));
						liteOrm.update(t , ConflictAlgorithm.Replace);
					}
				} catch (IllegalAccessException | IllegalArgumentException | NoSuchFieldException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
