// Stand-in for LitePal (org.litepal.LitePal): the calls the app makes (initialize, findAll,
// order(...).find), over a real SQLite database with one table per entity class.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class LitePal {
    /**
     * The database name is fixed here, while the library reads the name, version and mapped
     * classes from its litepal.xml configuration.
     */
    private static final String DB_NAME = "litepal.db";
    private static Context context;
    private static SQLiteDatabase database;

    /**
     * Keeps the application context; the database is opened on first use.
     */
    public static synchronized void initialize(Context ctx) {
        if (database != null) {
            database.close();
            database = null;
        }
        context = ctx.getApplicationContext();
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            database = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
        }
        return database;
    }

    /**
     * Every row of the class's table, in insertion order.
     */
    public static <T> List<T> findAll(Class<T> cls) {
        return query(cls, null);
    }

    /**
     * Starts a query sorted by the given ORDER BY text, e.g. "id desc".
     */
    public static FluentQuery order(String column) {
        return new FluentQuery(column);
    }

    /** A query with a sort order. */
    public static class FluentQuery {
        private final String orderBy;

        FluentQuery(String orderBy) {
            this.orderBy = orderBy;
        }

        public <T> List<T> find(Class<T> cls) {
            return query(cls, orderBy);
        }
    }

    // ---- table mapping, shared with LitePalSupport ----

    /** Table of an entity class: its simple name in lower case. */
    public static String tableName(Class<?> cls) {
        return cls.getSimpleName().toLowerCase();
    }

    /**
     * Column fields of an entity class: non-static, non-transient fields of a supported type,
     * declared by the class and its superclasses below LitePalSupport, except "id".
     */
    public static List<Field> columns(Class<?> cls) {
        List<Field> fields = new ArrayList<>();
        // Fields whose type has no SQL type below, such as java.util.Date or byte[], get no column
        // and are neither stored nor read, though the library maps both.
        for (Class<?> c = cls; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                        || sqlType(f.getType()) == null || f.getName().equalsIgnoreCase("id")) {
                    continue;
                }
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    /** The entity's own id field (long or int), or null. */
    public static Field idField(Class<?> cls) {
        for (Class<?> c = cls; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                Class<?> t = f.getType();
                // Only a field named id counts here; the library also takes _id as the id column.
                if (f.getName().equalsIgnoreCase("id") && !Modifier.isStatic(f.getModifiers())
                        && (t == long.class || t == Long.class || t == int.class || t == Integer.class)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "REAL";
        }
        if (t == long.class || t == Long.class || t == int.class || t == Integer.class || t == short.class
                || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        return null;
    }

    /** Creates the class's table when it does not exist yet, and returns its name. */
    public static String ensureTable(Class<?> cls) {
        // Tables are created on first use and never altered, so a field added after its table
        // exists gets no column and reads leave it at its default value, whereas the library
        // upgrades the schema when the configured version rises.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(tableName(cls))
                .append("\" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : columns(cls)) {
            sql.append(", \"").append(f.getName()).append("\" ").append(sqlType(f.getType()));
        }
        getDatabase().execSQL(sql.append(')').toString());
        return tableName(cls);
    }

    /** The entity's column values. */
    public static ContentValues values(Object entity) {
        ContentValues cv = new ContentValues();
        try {
            for (Field f : columns(entity.getClass())) {
                Object v = f.get(entity);
                String name = f.getName();
                if (v == null) {
                    cv.putNull(name);
                } else if (v instanceof Boolean) {
                    cv.put(name, (Boolean) v ? 1 : 0);
                } else if (v instanceof Double || v instanceof Float) {
                    cv.put(name, ((Number) v).doubleValue());
                } else if (v instanceof Number) {
                    cv.put(name, ((Number) v).longValue());
                } else {
                    cv.put(name, (String) v);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return cv;
    }

    /** Writes the row id into the entity's own id field, if it has one. */
    public static void setId(Object entity, long id) {
        Field f = idField(entity.getClass());
        try {
            if (f != null) {
                boolean isLong = f.getType() == long.class || f.getType() == Long.class;
                f.set(entity, isLong ? (Object) id : (Object) (int) id);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T> List<T> query(Class<T> cls, String orderBy) {
        List<T> result = new ArrayList<>();
        String table = ensureTable(cls);
        List<Field> fields = columns(cls);
        try (Cursor c = getDatabase().query("\"" + table + "\"", null, null, null, null, null, orderBy)) {
            Constructor<T> ctor = cls.getDeclaredConstructor();
            ctor.setAccessible(true);
            while (c.moveToNext()) {
                T entity = ctor.newInstance();
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    if (i >= 0) {
                        Object v = read(c, i, f.getType());
                        if (v != null || !f.getType().isPrimitive()) {
                            f.set(entity, v);
                        }
                    }
                }
                long id = c.getLong(c.getColumnIndexOrThrow("id"));
                ((LitePalSupport) entity).assignBaseObjId(id);
                setId(entity, id);
                result.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot build " + cls.getName() + " from its table", e);
        }
        return result;
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (c.isNull(i)) {
            return null;
        }
        if (t == String.class) {
            return c.getString(i);
        }
        if (t == long.class || t == Long.class) {
            return c.getLong(i);
        }
        if (t == int.class || t == Integer.class) {
            return c.getInt(i);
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
}
