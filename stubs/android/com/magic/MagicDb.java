/**
 * Stand-in for the com.magic library's MagicDb: stores plain objects in an SQLite database of the
 * app. One table per class, named after the class's full name ('.' becomes '_'); one column per
 * declared non-static, non-transient field of type int, long, short, byte, boolean, float, double
 * (or their boxed types) or String, named after the field. The field marked @Id, or else one named
 * "id" or "_id", is the primary key; an int or long key is autoincrement, so save() leaves it out
 * while it is 0 and writes the new row id back into the object. Where and order-by strings are
 * passed to SQLite as they are. The database is opened for each call and closed after it.
 */
package com.magic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.magic.db.annotation.Id;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class MagicDb {

    public static final String DEFAULT_NAME = "magic.db";

    private final Context context;
    private final String name;

    private MagicDb(Context context, String name) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        this.name = name;
    }

    public static MagicDb create(Context context) {
        return create(context, DEFAULT_NAME);
    }

    public static MagicDb create(Context context, String dbName) {
        return new MagicDb(context, dbName);
    }

    public void save(Object entity) {
        Class<?> cls = entity.getClass();
        Field id = idField(cls);
        boolean autoId = id != null && isAutoId(id) && ((Number) get(id, entity)).longValue() == 0;
        ContentValues values = new ContentValues();
        for (Field f : columns(cls)) {
            if (f.equals(id) && autoId) {
                continue;
            }
            Object v = get(f, entity);
            if (v == null) {
                values.putNull(f.getName());
            } else if (v instanceof Boolean) {
                values.put(f.getName(), (Boolean) v ? 1 : 0);
            } else if (v instanceof Double || v instanceof Float) {
                values.put(f.getName(), ((Number) v).doubleValue());
            } else if (v instanceof Number) {
                values.put(f.getName(), ((Number) v).longValue());
            } else {
                values.put(f.getName(), v.toString());
            }
        }
        SQLiteDatabase db = open(cls);
        try {
            long rowId = db.insertOrThrow(table(cls), null, values);
            if (autoId) {
                set(id, entity, id.getType() == int.class || id.getType() == Integer.class
                        ? (Object) (int) rowId : (Object) rowId);
            }
        } finally {
            db.close();
        }
    }

    public <T> List<T> findAll(Class<T> cls) {
        return query(cls, null, null);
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
        List<Field> columns = columns(cls);
        SQLiteDatabase db = open(cls);
        Cursor c = null;
        try {
            c = db.query(table(cls), null, where, null, null, null, orderBy);
            while (c.moveToNext()) {
                T entity = newInstance(cls);
                for (Field f : columns) {
                    int i = c.getColumnIndex(f.getName());
                    if (i >= 0 && !c.isNull(i)) {
                        set(f, entity, read(c, i, f.getType()));
                    }
                }
                result.add(entity);
            }
        } finally {
            if (c != null) {
                c.close();
            }
            db.close();
        }
        return result;
    }

    private SQLiteDatabase open(Class<?> cls) {
        SQLiteDatabase db = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
        Field id = idField(cls);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(table(cls)).append(" (");
        String sep = "";
        for (Field f : columns(cls)) {
            sql.append(sep).append(f.getName()).append(' ').append(sqlType(f.getType()));
            if (f.equals(id)) {
                sql.append(isAutoId(f) ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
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
            int m = f.getModifiers();
            if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic()
                    && sqlType(f.getType()) != null) {
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    private static Field idField(Class<?> cls) {
        Field named = null;
        for (Field f : columns(cls)) {
            if (f.isAnnotationPresent(Id.class)) {
                return f;
            }
            if (named == null && (f.getName().equals("id") || f.getName().equals("_id"))) {
                named = f;
            }
        }
        return named;
    }

    private static boolean isAutoId(Field f) {
        Class<?> t = f.getType();
        return t == int.class || t == long.class || t == Integer.class || t == Long.class;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        if (t == double.class || t == float.class || t == Double.class || t == Float.class) {
            return "REAL";
        }
        if (t == int.class || t == long.class || t == short.class || t == byte.class
                || t == boolean.class || t == Integer.class || t == Long.class
                || t == Short.class || t == Byte.class || t == Boolean.class) {
            return "INTEGER";
        }
        return null;
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (t == String.class) {
            return c.getString(i);
        }
        if (t == int.class || t == Integer.class) {
            return c.getInt(i);
        }
        if (t == long.class || t == Long.class) {
            return c.getLong(i);
        }
        if (t == short.class || t == Short.class) {
            return c.getShort(i);
        }
        if (t == byte.class || t == Byte.class) {
            return (byte) c.getInt(i);
        }
        if (t == boolean.class || t == Boolean.class) {
            return c.getInt(i) != 0;
        }
        if (t == float.class || t == Float.class) {
            return c.getFloat(i);
        }
        return c.getDouble(i);
    }

    private static <T> T newInstance(Class<T> cls) {
        try {
            Constructor<T> ctor = cls.getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("MagicDb: cannot create " + cls.getName(), e);
        }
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
