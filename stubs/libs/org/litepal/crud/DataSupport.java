// Stand-in for LitePal (org.litepal.android:core 2.0), which no registry serves here: only what the app uses.
package org.litepal.crud;

import org.litepal.FluentQuery;
import org.litepal.crud.async.FindMultiExecutor;
import org.litepal.crud.async.UpdateOrDeleteExecutor;

import java.util.List;
import java.util.concurrent.Callable;

/** Base class of the model classes: each subclass is a table (see DataHandler for the mapping). */
public class DataSupport {

    /** Row id; 0 until saved or loaded. */
    long baseObjId;

    protected long getBaseObjId() {
        return baseObjId;
    }

    /** Inserts this object, or updates its row if it was already saved or loaded. False if the database refuses. */
    public synchronized boolean save() {
        return DataHandler.save(this);
    }

    /** Writes the fields of this object that hold non-default values (not null, not 0/false) into row id. */
    public synchronized int update(long id) {
        return DataHandler.updateNonDefault(this, id);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return DataHandler.find(modelClass, null, -1);
    }

    public static <T> FindMultiExecutor findAllAsync(final Class<T> modelClass) {
        return new FindMultiExecutor(new Callable<List<?>>() {
            @Override
            public List<?> call() {
                return findAll(modelClass);
            }
        });
    }

    /** The row with this id, or null. */
    public static <T> T find(Class<T> modelClass, long id) {
        return where("id = ?", String.valueOf(id)).findFirst(modelClass);
    }

    public static int delete(Class<?> modelClass, long id) {
        return DataHandler.deleteAll(modelClass, "id = ?", String.valueOf(id));
    }

    /** Deletes the rows matching conditions ({"col = ?", arg...}), or every row when none are given. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return DataHandler.deleteAll(modelClass, conditions);
    }

    public static UpdateOrDeleteExecutor deleteAllAsync(final Class<?> modelClass, final String... conditions) {
        return new UpdateOrDeleteExecutor(new Callable<Integer>() {
            @Override
            public Integer call() {
                return deleteAll(modelClass, conditions);
            }
        });
    }
}
