/*
 * Stand-in for LiteOrm (com.litesuits.orm), written from the app's calls: stores plain objects as
 * rows of an SQLite database (android.database.sqlite).
 * - One table per entity class, named after the class, created on first use. One column per
 *   instance field of the class and its superclasses (static and transient fields are left out),
 *   named after the field. Whole numbers and booleans are INTEGER, float and double are REAL,
 *   Strings are TEXT, and any other type is stored as Gson JSON text.
 * - A field named "id" of type int or long is the key: INTEGER PRIMARY KEY AUTOINCREMENT. save
 *   assigns it when it is 0, and delete(entity) and update(entity, ..) find the row by it. An entity
 *   without that field has no key: save always adds a row, delete(entity) removes the rows equal to
 *   it in every column, and update(entity, ..) changes nothing.
 * - Rows are read back through the entity's no-argument constructor, or else its shortest
 *   constructor called with zeros and nulls, then every stored column is written into its field.
 */
package com.litesuits.orm;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiteOrm {

    private static final String KEY = "id";

    private final SQLiteOpenHelper helper;
    private final Gson gson = new Gson();
    private final Map<Class<?>, Table> tables = new HashMap<Class<?>, Table>();

    private LiteOrm(final DataBaseConfig config) {
        helper = new SQLiteOpenHelper(config.context, config.dbName, null, config.dbVersion) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Tables are created when an entity class is first used.
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                if (config.onUpdateListener != null) {
                    config.onUpdateListener.onUpdate(db, oldVersion, newVersion);
                }
            }
        };
    }

    public static LiteOrm newSingleInstance(DataBaseConfig config) {
        return new LiteOrm(config);
    }

    /** Inserts entity, or replaces the row with the same key. Returns the row id, or -1. */
    public synchronized long save(Object entity) {
        Table table = table(entity.getClass());
        ContentValues values = table.toValues(entity);
        long rowId = db().insertWithOnConflict(table.name, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if (rowId != -1 && table.key != null && !values.containsKey(quote(KEY))) {
            table.setKey(entity, rowId);
        }
        return rowId;
    }

    /** Saves every entity in one transaction. Returns how many were stored. */
    public synchronized <T> int save(Collection<T> collection) {
        int count = 0;
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            for (T entity : collection) {
                if (save(entity) != -1) {
                    count++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    public synchronized <T> ArrayList<T> query(Class<T> claxx) {
        return query(new QueryBuilder<T>(claxx));
    }

    public synchronized <T> ArrayList<T> query(QueryBuilder<T> builder) {
        Table table = table(builder.getQueryClass());
        Cursor cursor = db().query(table.name, null, builder.getWhere(), args(builder.getWhereArgs()),
                null, null, null);
        ArrayList<T> list = new ArrayList<T>();
        try {
            while (cursor.moveToNext()) {
                list.add(builder.getQueryClass().cast(table.fromCursor(cursor)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public synchronized long queryCount(Class<?> claxx) {
        return DatabaseUtils.queryNumEntries(db(), table(claxx).name);
    }

    /** Deletes the rows the builder's where clause matches. Returns how many. */
    public synchronized int delete(WhereBuilder where) {
        Table table = table(where.getTableClass());
        return db().delete(table.name, where.getWhere(), args(where.getWhereArgs()));
    }

    /** Deletes entity's row (see the key rules above). Returns how many rows went. */
    public synchronized int delete(Object entity) {
        Table table = table(entity.getClass());
        ContentValues values = table.toValues(entity);
        if (values.containsKey(quote(KEY))) {
            return db().delete(table.name, quote(KEY) + "=?",
                    new String[]{values.getAsString(quote(KEY))});
        }
        StringBuilder where = new StringBuilder();
        List<String> args = new ArrayList<String>();
        for (String column : values.keySet()) {
            if (where.length() > 0) {
                where.append(" AND ");
            }
            String value = values.getAsString(column);
            if (value == null) {
                where.append(column).append(" IS NULL");
            } else {
                where.append(column).append("=?");
                args.add(value);
            }
        }
        return db().delete(table.name, where.length() == 0 ? null : where.toString(),
                args.toArray(new String[args.size()]));
    }

    public synchronized int deleteAll(Class<?> claxx) {
        return db().delete(table(claxx).name, null, null);
    }

    /** Rewrites the row with entity's key from entity. Returns how many rows changed. */
    public synchronized int update(Object entity, ConflictAlgorithm conflictAlgorithm) {
        Table table = table(entity.getClass());
        ContentValues values = table.toValues(entity);
        if (!values.containsKey(quote(KEY))) {
            return 0;
        }
        return db().updateWithOnConflict(table.name, values, quote(KEY) + "=?",
                new String[]{values.getAsString(quote(KEY))}, conflictAlgorithm.getAlgorithm());
    }

    public synchronized void close() {
        helper.close();
    }

    private SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }

    private Table table(Class<?> claxx) {
        Table table = tables.get(claxx);
        if (table == null) {
            table = new Table(claxx);
            db().execSQL(table.createSql());
            tables.put(claxx, table);
        }
        return table;
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }

    private static String[] args(Object[] whereArgs) {
        if (whereArgs == null) {
            return null;
        }
        String[] args = new String[whereArgs.length];
        for (int i = 0; i < whereArgs.length; i++) {
            Object arg = whereArgs[i];
            args[i] = arg instanceof Boolean ? ((Boolean) arg ? "1" : "0") : String.valueOf(arg);
        }
        return args;
    }

    private static boolean isWholeNumber(Class<?> type) {
        return type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class;
    }

    private static boolean isBoolean(Class<?> type) {
        return type == boolean.class || type == Boolean.class;
    }

    private static boolean isReal(Class<?> type) {
        return type == float.class || type == Float.class || type == double.class || type == Double.class;
    }

    /** The columns of one entity class. */
    private final class Table {
        final Class<?> claxx;
        final String name;
        final List<Field> fields = new ArrayList<Field>();
        final Field key;

        Table(Class<?> claxx) {
            this.claxx = claxx;
            this.name = quote(claxx.getName().replace('.', '_'));
            Field keyField = null;
            List<String> names = new ArrayList<String>();
            for (Class<?> c = claxx; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                            || field.isSynthetic() || names.contains(field.getName())) {
                        continue;
                    }
                    field.setAccessible(true);
                    names.add(field.getName());
                    fields.add(field);
                    Class<?> type = field.getType();
                    if (KEY.equals(field.getName()) && (type == int.class || type == long.class)) {
                        keyField = field;
                    }
                }
            }
            this.key = keyField;
        }

        String createSql() {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append(" (");
            for (int i = 0; i < fields.size(); i++) {
                Field field = fields.get(i);
                Class<?> type = field.getType();
                sql.append(i == 0 ? "" : ", ").append(quote(field.getName()));
                if (field == key) {
                    sql.append(" INTEGER PRIMARY KEY AUTOINCREMENT");
                } else if (isWholeNumber(type) || isBoolean(type)) {
                    sql.append(" INTEGER");
                } else if (isReal(type)) {
                    sql.append(" REAL");
                } else {
                    sql.append(" TEXT");
                }
            }
            return sql.append(")").toString();
        }

        /** Every column of entity; the key only when it is set (not 0). */
        ContentValues toValues(Object entity) {
            ContentValues values = new ContentValues();
            try {
                for (Field field : fields) {
                    String column = quote(field.getName());
                    Class<?> type = field.getType();
                    Object value = field.get(entity);
                    if (field == key) {
                        if (((Number) value).longValue() != 0) {
                            values.put(column, ((Number) value).longValue());
                        }
                    } else if (value == null) {
                        values.putNull(column);
                    } else if (isWholeNumber(type)) {
                        values.put(column, ((Number) value).longValue());
                    } else if (isBoolean(type)) {
                        values.put(column, (Boolean) value ? 1 : 0);
                    } else if (isReal(type)) {
                        values.put(column, ((Number) value).doubleValue());
                    } else if (type == String.class) {
                        values.put(column, (String) value);
                    } else {
                        values.put(column, gson.toJson(value, field.getGenericType()));
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            return values;
        }

        void setKey(Object entity, long rowId) {
            try {
                if (key.getType() == int.class) {
                    key.setInt(entity, (int) rowId);
                } else {
                    key.setLong(entity, rowId);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        Object fromCursor(Cursor cursor) {
            try {
                Object entity = newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    Class<?> type = field.getType();
                    Object value;
                    if (type == int.class || type == Integer.class) {
                        value = cursor.getInt(index);
                    } else if (type == long.class || type == Long.class) {
                        value = cursor.getLong(index);
                    } else if (type == short.class || type == Short.class) {
                        value = cursor.getShort(index);
                    } else if (type == byte.class || type == Byte.class) {
                        value = (byte) cursor.getInt(index);
                    } else if (isBoolean(type)) {
                        value = cursor.getInt(index) != 0;
                    } else if (type == float.class || type == Float.class) {
                        value = cursor.getFloat(index);
                    } else if (type == double.class || type == Double.class) {
                        value = cursor.getDouble(index);
                    } else if (type == String.class) {
                        value = cursor.getString(index);
                    } else {
                        value = gson.fromJson(cursor.getString(index), field.getGenericType());
                    }
                    field.set(entity, value);
                }
                return entity;
            } catch (Exception e) {
                throw new IllegalStateException("cannot read a " + claxx.getName() + " row", e);
            }
        }

        private Object newInstance() throws Exception {
            Constructor<?>[] constructors = claxx.getDeclaredConstructors();
            Arrays.sort(constructors, new Comparator<Constructor<?>>() {
                @Override
                public int compare(Constructor<?> a, Constructor<?> b) {
                    return a.getParameterTypes().length - b.getParameterTypes().length;
                }
            });
            Exception failure = new InstantiationException(claxx.getName() + " has no constructor");
            for (Constructor<?> constructor : constructors) {
                Class<?>[] types = constructor.getParameterTypes();
                Object[] args = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    // A one-element array holds the type's default: 0, false or null.
                    args[i] = types[i].isPrimitive() ? Array.get(Array.newInstance(types[i], 1), 0) : null;
                }
                try {
                    constructor.setAccessible(true);
                    return constructor.newInstance(args);
                } catch (Exception e) {
                    failure = e;
                }
            }
            throw failure;
        }
    }
}
