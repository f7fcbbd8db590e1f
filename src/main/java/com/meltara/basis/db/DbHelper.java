/*
 * Wraps SQLiteOpenHelper so that a DbCallback owns the schema, while this class offers execSql,
 * insert, delete and a reflective query that maps rows to objects. Each lifecycle hook forwards to
 * the callback when one is set and does nothing otherwise. Every data method is synchronized on
 * the helper, so calls from different threads run one at a time. The database opens lazily on the
 * first getWritableDatabase or getReadableDatabase call, and the create, upgrade or open hooks run
 * at that moment inside the caller's method.
 */
package com.meltara.basis.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meltara.basis.util.LogUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * SQLite 帮助类，表结构由 DbCallback 决定。Every call catches its database errors (logged; null,
 * -1 or false returned), so a broken cache never stops the caller.
 */
public class DbHelper extends SQLiteOpenHelper {

    /**
     * May be null. Every hook checks it, so a helper built without a callback opens a database
     * with no tables, and later statements fail into their catch blocks.
     */
    private final DbCallback callback;

    public DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DbCallback callback) {
        // The application context is preferred so that the helper does not hold an Activity. The
        // given context is used when getApplicationContext returns null.
        super(context.getApplicationContext() != null ? context.getApplicationContext() : context, name, factory, version);
        this.callback = callback;
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        if (callback != null) {
            callback.onConfigure(db);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (callback != null) {
            callback.onCreate(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (callback != null) {
            callback.onUpgrade(db, oldVersion, newVersion);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (callback != null) {
            callback.onDowngrade(db, oldVersion, newVersion);
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        if (callback != null) {
            callback.onOpen(db);
        }
    }

    /**
     * Runs one statement with no bind arguments. A bad statement or a database that cannot open is
     * logged and reported as false.
     */
    public synchronized boolean execSql(String sql) {
        try {
            getWritableDatabase().execSQL(sql);
            return true;
        } catch (Exception e) {
            LogUtil.d("DbHelper", "execSql: " + e);
            return false;
        }
    }

    /**
     * -1 is both SQLiteDatabase.insert's own failure value and the value returned on an exception,
     * so a caller cannot tell the two apart.
     */
    public synchronized long insert(String table, ContentValues values) {
        try {
            return getWritableDatabase().insert(table, null, values);
        } catch (Exception e) {
            LogUtil.d("DbHelper", "insert: " + e);
            return -1;
        }
    }

    /**
     * A successful call returns the number of rows removed, which may be 0. -1 appears only when
     * an exception was caught.
     */
    public synchronized int delete(String table, String whereClause, String[] whereArgs) {
        try {
            return getWritableDatabase().delete(table, whereClause, whereArgs);
        } catch (Exception e) {
            LogUtil.d("DbHelper", "delete: " + e);
            return -1;
        }
    }

    /**
     * Runs sql and maps each row to a new instance of clazz: a column fills the field of the same
     * name (int, long, double, float, String or byte[]). Null on error.
     */
    public synchronized <T> List<T> query(String sql, Class<T> clazz) {
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().rawQuery(sql, null);
            List<T> list = new ArrayList<>();
            while (cursor.moveToNext()) {
                // clazz needs an accessible no-argument constructor. Without one, newInstance
                // throws, the catch returns null, and every row already read is lost.
                T item = clazz.newInstance();
                // Only fields declared on clazz itself are filled, not inherited ones. Static
                // fields are skipped.
                for (Field field : clazz.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    // Columns are matched by field name; for example, a column probeId fills the
                    // field probeId. getColumnIndex gives -1 for an absent column, so fields with
                    // no column keep their defaults.
                    int index = cursor.getColumnIndex(field.getName());
                    // NULL cells are skipped, so the field keeps its initializer value or Java
                    // default instead of the 0 that getInt would give for a NULL.
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    field.setAccessible(true);
                    Class<?> type = field.getType();
                    // Primitive and boxed types share one cursor getter. A field of any other
                    // type, such as boolean or short, is left unset without an error.
                    if (type == int.class || type == Integer.class) {
                        field.set(item, cursor.getInt(index));
                    } else if (type == long.class || type == Long.class) {
                        field.set(item, cursor.getLong(index));
                    } else if (type == double.class || type == Double.class) {
                        field.set(item, cursor.getDouble(index));
                    } else if (type == float.class || type == Float.class) {
                        field.set(item, cursor.getFloat(index));
                    } else if (type == String.class) {
                        field.set(item, cursor.getString(index));
                    } else if (type == byte[].class) {
                        field.set(item, cursor.getBlob(index));
                    }
                }
                list.add(item);
            }
            // No rows gives an empty list. Null is returned only on an error.
            return list;
        } catch (Exception e) {
            LogUtil.d("DbHelper", "query: " + e);
            return null;
        } finally {
            // Closing in finally releases the cursor even when reflection or a getter throws
            // partway through a row.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
