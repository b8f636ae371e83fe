// Stand-in for LitePal (org.litepal.android:core 2.0), which no registry serves here: only what the app uses.
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;

import org.litepal.LitePal;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Holds a database task until a listener is given; then runs it on a background thread and hands the result to the
 * listener on the main thread. A failing task is rethrown on the main thread, as LitePal would crash.
 */
public abstract class AsyncExecutor<R> {

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "litepal-async");
            t.setDaemon(true);
            return t;
        }
    });

    private final Callable<R> task;

    protected AsyncExecutor(Callable<R> task) {
        this.task = task;
    }

    interface Result<R> {
        void deliver(R result);
    }

    void run(final Result<R> listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        final Object app = LitePal.getContext();
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                if (app != LitePal.getContext()) return;
                try {
                    final R result = task.call();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.deliver(result);
                        }
                    });
                } catch (final Exception e) {
                    if (app != LitePal.getContext()) return;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            throw new RuntimeException("LitePal async task failed", e);
                        }
                    });
                }
            }
        });
    }
}
