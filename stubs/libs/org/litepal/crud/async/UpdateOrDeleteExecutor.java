// Stand-in for LitePal (org.litepal.android:core 2.0), which no registry serves here: only what the app uses.
package org.litepal.crud.async;

import org.litepal.crud.callback.UpdateOrDeleteCallback;

import java.util.concurrent.Callable;

/** An async update or delete: it starts when listen(...) is called. */
public class UpdateOrDeleteExecutor extends AsyncExecutor<Integer> {

    public UpdateOrDeleteExecutor(Callable<Integer> task) {
        super(task);
    }

    public void listen(final UpdateOrDeleteCallback callback) {
        run(new Result<Integer>() {
            @Override
            public void deliver(Integer rows) {
                callback.onFinish(rows);
            }
        });
    }
}
