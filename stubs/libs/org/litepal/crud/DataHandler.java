// Stand-in for LitePal (org.litepal.android:core 2.0), which no registry serves here: only what the app uses.
package org.litepal.crud;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.litepal.LitePal;
import org.litepal.annotation.Column;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The ORM behind DataSupport and LitePal (internal). A model class maps to a table of its simple name with an
 * {@code id INTEGER PRIMARY KEY} and one column per non-static, non-transient field of a supported type, named like
 * the field: String (TEXT), int/long (INTEGER), double (REAL), and List&lt;String&gt; (TEXT holding a JSON array, in
 * a column named field + "_list": LitePal keeps a list in a table of its own, so a list may share its name but for
 * case with another field, as dbStockProduct's SI and si do). The table is created on first use and missing columns
 * are added.
 * Conditions are {@code {"col = ? and ...", arg1, ...}}; the args go to SQLite as bound parameters.
 */
public final class DataHandler {

    private static final String TAG = "LitePal";
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();
    private static final Set<Class<?>> READY = new HashSet<>();
    private static SQLiteDatabase readyFor;

    private DataHandler() {
    }

    // ---- schema ----

    static List<Field> fields(Class<?> cls) {
        synchronized (FIELDS) {
            List<Field> list = FIELDS.get(cls);
            if (list != null) return list;
            list = new ArrayList<>();
            for (Field f : cls.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                        || sqlType(f.getType()) == null) continue;
                f.setAccessible(true);
                list.add(f);
            }
            FIELDS.put(cls, list);
            return list;
        }
    }

    /**
     * Any other field type gets no column in this stub, so such fields are neither stored nor
     * loaded, unlike LitePal, which also maps boolean, float and Date fields.
     */
    private static String sqlType(Class<?> t) {
        if (t == String.class || List.class.isAssignableFrom(t)) return "TEXT";
        if (t == int.class || t == long.class) return "INTEGER";
        if (t == double.class) return "REAL";
        return null;
    }

    private static String q(String name) {
        return "\"" + name + "\"";
    }

    private static String col(Field f) {
        return List.class.isAssignableFrom(f.getType()) ? f.getName() + "_list" : f.getName();
    }

    static String table(Class<?> cls) {
        return cls.getSimpleName();
    }

    /** The open database, with the table of cls created or completed. */
    static synchronized SQLiteDatabase db(Class<?> cls) {
        SQLiteDatabase db = LitePal.getDatabase();
        if (db != readyFor) {
            READY.clear();
            readyFor = db;
        }
        if (READY.contains(cls)) return db;
        String t = table(cls);
        List<Field> fields = fields(cls);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(q(t))
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : fields) sql.append(", ").append(q(col(f))).append(' ').append(sqlType(f.getType()));
        db.execSQL(sql.append(')').toString());
        Set<String> have = new HashSet<>();
        Cursor c = db.rawQuery("PRAGMA table_info(" + q(t) + ")", null);
        try {
            while (c.moveToNext()) have.add(c.getString(1).toLowerCase(Locale.ROOT));
        } finally {
            c.close();
        }
        for (Field f : fields) {
            if (!have.contains(col(f).toLowerCase(Locale.ROOT))) {
                db.execSQL("ALTER TABLE " + q(t) + " ADD COLUMN " + q(col(f)) + " " + sqlType(f.getType()));
            }
            Column col = f.getAnnotation(Column.class);
            if (col != null && col.unique()) {
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS " + q(t + "_" + f.getName() + "_unique")
                        + " ON " + q(t) + " (" + q(f.getName()) + ")");
            }
        }
        READY.add(cls);
        return db;
    }

    // ---- values ----

    private static Object toDb(Field f, Object model) {
        try {
            Object v = f.get(model);
            if (v instanceof Collection) return new JSONArray((Collection<?>) v).toString();
            return v;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isDefault(Object v) {
        return v == null || (v instanceof Number && ((Number) v).doubleValue() == 0);
    }

    private static void bind(SQLiteStatement st, int i, Object v) {
        if (v == null) st.bindNull(i);
        else if (v instanceof Double) st.bindDouble(i, ((Number) v).doubleValue());
        else if (v instanceof Number) st.bindLong(i, ((Number) v).longValue());
        else st.bindString(i, v.toString());
    }

    private static void fromDb(Cursor c, int i, Field f, Object model) throws Exception {
        Class<?> t = f.getType();
        if (c.isNull(i)) {
            if (!t.isPrimitive()) f.set(model, null);
        } else if (t == String.class) f.set(model, c.getString(i));
        else if (t == int.class) f.set(model, c.getInt(i));
        else if (t == long.class) f.set(model, c.getLong(i));
        else if (t == double.class) f.set(model, c.getDouble(i));
        else f.set(model, fromJson(c.getString(i)));
    }

    private static List<String> fromJson(String json) {
        List<String> list = new ArrayList<>();
        try {
            JSONArray a = new JSONArray(json);
            for (int i = 0; i < a.length(); i++) list.add(a.isNull(i) ? null : a.getString(i));
        } catch (JSONException e) {
            Log.w(TAG, "bad list value: " + json);
        }
        return list;
    }

    /** Builds a model with its no-arg constructor. */
    private static <T> T newInstance(Class<T> cls) throws Exception {
        Constructor<T> k = cls.getDeclaredConstructor();
        k.setAccessible(true);
        return k.newInstance();
    }

    // ---- operations ----

    private static String[] args(String[] conditions) {
        if (conditions == null || conditions.length < 2) return new String[0];
        String[] a = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, a, 0, a.length);
        return a;
    }

    private static String where(String[] conditions) {
        return conditions == null || conditions.length == 0 || conditions[0] == null ? ""
                : " WHERE " + conditions[0];
    }

    /** Rows of cls matching conditions (all rows if none), in id order; limit < 0 means no limit. */
    public static <T> List<T> find(Class<T> cls, String[] conditions, int limit) {
        SQLiteDatabase db = db(cls);
        String sql = "SELECT * FROM " + q(table(cls)) + where(conditions) + " ORDER BY id"
                + (limit >= 0 ? " LIMIT " + limit : "");
        List<T> out = new ArrayList<>();
        Cursor c = db.rawQuery(sql, args(conditions));
        try {
            Map<String, Integer> index = new HashMap<>();
            for (int i = 0; i < c.getColumnCount(); i++) index.put(c.getColumnName(i).toLowerCase(Locale.ROOT), i);
            int idCol = index.get("id");
            while (c.moveToNext()) {
                T model = newInstance(cls);
                for (Field f : fields(cls)) {
                    Integer i = index.get(col(f).toLowerCase(Locale.ROOT));
                    if (i != null) fromDb(c, i, f, model);
                }
                ((DataSupport) model).baseObjId = c.getLong(idCol);
                out.add(model);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("cannot build " + cls.getName(), e);
        } finally {
            c.close();
        }
        return out;
    }

    public static int deleteAll(Class<?> cls, String... conditions) {
        SQLiteStatement st = db(cls).compileStatement("DELETE FROM " + q(table(cls)) + where(conditions));
        try {
            st.bindAllArgsAsStrings(args(conditions));
            return st.executeUpdateDelete();
        } finally {
            st.close();
        }
    }

    /** Inserts an unsaved model, or rewrites every column of a saved one. False if SQLite refuses (e.g. unique). */
    static boolean save(DataSupport model) {
        Class<?> cls = model.getClass();
        List<Field> fields = fields(cls);
        try {
            SQLiteDatabase db = db(cls);
            if (model.baseObjId > 0) {
                List<Object> values = new ArrayList<>();
                for (Field f : fields) values.add(toDb(f, model));
                return update(db, cls, fields, values, model.baseObjId) >= 0;
            }
            StringBuilder cols = new StringBuilder();
            StringBuilder marks = new StringBuilder();
            for (Field f : fields) {
                cols.append(cols.length() > 0 ? ", " : "").append(q(col(f)));
                marks.append(marks.length() > 0 ? ", ?" : "?");
            }
            String sql = "INSERT INTO " + q(table(cls)) + " (" + cols + ") VALUES (" + marks + ")";
            SQLiteStatement st = db.compileStatement(sql);
            try {
                for (int i = 0; i < fields.size(); i++) bind(st, i + 1, toDb(fields.get(i), model));
                long id = st.executeInsert();
                if (id <= 0) return false;
                model.baseObjId = id;
                return true;
            } finally {
                st.close();
            }
        } catch (android.database.SQLException e) {
            Log.e(TAG, "save failed for " + cls.getSimpleName(), e);
            return false;
        }
    }

    /** Writes the fields of model that hold non-default values into row id (LitePal's update(long)). */
    static int updateNonDefault(DataSupport model, long id) {
        Class<?> cls = model.getClass();
        List<Field> fields = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        for (Field f : fields(cls)) {
            Object v = toDb(f, model);
            if (!isDefault(v)) {
                fields.add(f);
                values.add(v);
            }
        }
        return fields.isEmpty() ? 0 : update(db(cls), cls, fields, values, id);
    }

    private static int update(SQLiteDatabase db, Class<?> cls, List<Field> fields, List<Object> values, long id) {
        StringBuilder set = new StringBuilder();
        for (Field f : fields) set.append(set.length() > 0 ? ", " : "").append(q(col(f))).append(" = ?");
        SQLiteStatement st = db.compileStatement("UPDATE " + q(table(cls)) + " SET " + set + " WHERE id = ?");
        try {
            for (int i = 0; i < values.size(); i++) bind(st, i + 1, values.get(i));
            st.bindLong(values.size() + 1, id);
            return st.executeUpdateDelete();
        } finally {
            st.close();
        }
    }
}
