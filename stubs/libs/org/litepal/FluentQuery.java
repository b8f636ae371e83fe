// Stand-in for LitePal (org.litepal.android:core 2.0), which no registry serves here: only what the app uses.
package org.litepal;

import org.litepal.crud.DataHandler;
import org.litepal.crud.async.FindMultiExecutor;

import java.util.List;
import java.util.concurrent.Callable;

/** A query built by where("col = ? and ...", args...). */
public class FluentQuery {

    private final String[] conditions;

    public FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataHandler.find(modelClass, conditions, -1);
    }

    /** The first matching row (lowest id), or null. */
    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = DataHandler.find(modelClass, conditions, 1);
        return list.isEmpty() ? null : list.get(0);
    }

    public <T> FindMultiExecutor findAsync(final Class<T> modelClass) {
        return new FindMultiExecutor(new Callable<List<?>>() {
            @Override
            public List<?> call() {
                return find(modelClass);
            }
        });
    }
}
