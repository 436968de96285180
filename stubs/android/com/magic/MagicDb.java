/**
 * Stand-in for the com.magic library's MagicDb: stores plain objects in an SQLite database of the
 * app. One table per class, named after the class's full name ('.' becomes '_'); one column per
 * declared instance field of type int, long or String, named after the field. The field marked @Id
 * is the primary key: while it is 0, save() lets SQLite number the row and writes the number back
 * into the object. Where and order-by strings are passed to SQLite as they are.
 */
package com.magic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.magic.db.annotation.Id;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class MagicDb {

    private final Context context;

    private MagicDb(Context context) {
        this.context = context.getApplicationContext();
    }

    public static MagicDb create(Context context) {
        return new MagicDb(context);
    }

    public void save(Object entity) {
        ContentValues values = new ContentValues();
        Field id = null;
        for (Field f : columns(entity.getClass())) {
            Object v = get(f, entity);
            if (f.isAnnotationPresent(Id.class)) {
                id = f;
                if (((Number) v).longValue() == 0) {
                    continue;
                }
            }
            values.put(f.getName(), v == null ? null : v.toString());
        }
        SQLiteDatabase db = open(entity.getClass());
        try {
            long row = db.insertOrThrow(table(entity.getClass()), null, values);
            if (id != null) {
                set(id, entity, id.getType() == long.class ? (Object) row : (Object) (int) row);
            }
        } finally {
            db.close();
        }
    }

    public <T> List<T> findAll(Class<T> cls, String orderBy) {
        return query(cls, null, orderBy);
    }

    public <T> List<T> findAllByWhere(Class<T> cls, String where) {
        return query(cls, where, null);
    }

    public void deleteByWhere(Class<?> cls, String where) {
        SQLiteDatabase db = open(cls);
        try {
            db.delete(table(cls), where, null);
        } finally {
            db.close();
        }
    }

    private <T> List<T> query(Class<T> cls, String where, String orderBy) {
        List<T> result = new ArrayList<T>();
        SQLiteDatabase db = open(cls);
        Cursor c = db.query(table(cls), null, where, null, null, null, orderBy);
        try {
            while (c.moveToNext()) {
                T entity = cls.getDeclaredConstructor().newInstance();
                for (Field f : columns(cls)) {
                    int i = c.getColumnIndex(f.getName());
                    set(f, entity, f.getType() == int.class ? (Object) c.getInt(i)
                            : f.getType() == long.class ? (Object) c.getLong(i) : c.getString(i));
                }
                result.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            c.close();
            db.close();
        }
        return result;
    }

    private SQLiteDatabase open(Class<?> cls) {
        SQLiteDatabase db = context.openOrCreateDatabase("magic.db", Context.MODE_PRIVATE, null);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(cls)).append(" (");
        String sep = "";
        for (Field f : columns(cls)) {
            sql.append(sep).append(f.getName()).append(f.getType() == String.class ? " TEXT" : " INTEGER");
            if (f.isAnnotationPresent(Id.class)) {
                sql.append(" PRIMARY KEY AUTOINCREMENT");
            }
            sep = ", ";
        }
        db.execSQL(sql.append(")").toString());
        return db;
    }

    private static String table(Class<?> cls) {
        return cls.getName().replace('.', '_').replace('$', '_');
    }

    private static List<Field> columns(Class<?> cls) {
        List<Field> fields = new ArrayList<Field>();
        for (Field f : cls.getDeclaredFields()) {
            Class<?> t = f.getType();
            if (!Modifier.isStatic(f.getModifiers()) && (t == int.class || t == long.class || t == String.class)) {
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    private static Object get(Field f, Object entity) {
        try {
            return f.get(entity);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static void set(Field f, Object entity, Object value) {
        try {
            f.set(entity, value);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
