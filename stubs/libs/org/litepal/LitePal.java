// Stand-in for LitePal (org.litepal.android:core 2.0), which no registry serves here: only what the app uses.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.crud.DataSupport;
import org.litepal.crud.async.FindMultiExecutor;

import java.util.List;

/**
 * Entry point: initialize(Context) once from the Application, then the static finders. All tables live in one
 * SQLite file, databases/litepal.db of the app; tables are created on first use, so no litepal.xml is read.
 */
public class LitePal {

    public static final String DB_NAME = "litepal.db";

    private static Context context;
    private static SQLiteDatabase database;

    public static synchronized void initialize(Context ctx) {
        Context app = ctx.getApplicationContext();
        if (database != null && app != context) {
            database.close();
            database = null;
        }
        context = app;
    }

    /** The app the database belongs to; async work from an app that has since gone is dropped. */
    public static synchronized Context getContext() {
        return context;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (context == null) throw new IllegalStateException("LitePal.initialize(Context) was not called");
        if (database == null) {
            database = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            }.getWritableDatabase();
        }
        return database;
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return DataSupport.findAll(modelClass);
    }

    public static <T> FindMultiExecutor findAllAsync(Class<T> modelClass) {
        return DataSupport.findAllAsync(modelClass);
    }
}
