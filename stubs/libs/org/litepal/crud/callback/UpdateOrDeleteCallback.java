// Stand-in for LitePal (org.litepal.android:core 2.0), which no registry serves here: only what the app uses.
package org.litepal.crud.callback;

/** Result of an async update or delete (rows affected), delivered on the main thread. */
public interface UpdateOrDeleteCallback {
    void onFinish(int rowsAffected);
}
