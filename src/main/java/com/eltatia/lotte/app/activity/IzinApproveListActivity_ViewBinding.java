/*
 * Binds an IzinApproveListActivity's list view and date text to its fields and routes debounced
 * clicks on the filter button to onTglClick, passing along the clicked view. unbind detaches that
 * listener, nulls the fields and the target, and throws if called a second time.
 */
package com.eltatia.lotte.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;

public class IzinApproveListActivity_ViewBinding<T extends IzinApproveListActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can clear the filter button's listener.
   */
  private View view2131296396;

  @UiThread
  public IzinApproveListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.tanggal = Utils.findRequiredViewAsType(source, R.id.tanggal, "field 'tanggal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bfilter, "method 'onTglClick'");
    view2131296396 = view;
    // The debouncing listener drops repeat clicks until the main thread has handled the first one,
    // so a quick double tap opens a single date dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTglClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.tanggal = null;

    view2131296396.setOnClickListener(null);
    view2131296396 = null;

    this.target = null;
  }
}
