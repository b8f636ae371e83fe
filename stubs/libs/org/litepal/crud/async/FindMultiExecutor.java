// Stand-in for LitePal (org.litepal.android:core 2.0), which no registry serves here: only what the app uses.
package org.litepal.crud.async;

import org.litepal.crud.callback.FindMultiCallback;

import java.util.List;
import java.util.concurrent.Callable;

/** An async find: the query starts when listen(...) is called. */
public class FindMultiExecutor extends AsyncExecutor<List<?>> {

    public FindMultiExecutor(Callable<List<?>> task) {
        super(task);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void listen(final FindMultiCallback callback) {
        run(new Result<List<?>>() {
            @Override
            public void deliver(List<?> result) {
                callback.onFinish((List) result);
            }
        });
    }
}
