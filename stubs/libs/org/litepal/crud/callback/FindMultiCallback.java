// Stand-in for LitePal (org.litepal.android:core 2.0), which no registry serves here: only what the app uses.
package org.litepal.crud.callback;

import java.util.List;

/** Result of an async find, delivered on the main thread. */
public interface FindMultiCallback {
    <T> void onFinish(List<T> t);
}
