/*
 * Wires IzinUserListActivity's views. The constructor looks up list_view and tanggal, throwing if
 * either is missing or of the wrong type, and routes clicks on bfilter to onTglClick through a
 * debouncing listener. unbind reverses all of this and may run only once.
 */
package com.eltatia.lotte.app.activity.itenary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;

public class IzinUserListActivity_ViewBinding<T extends IzinUserListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the filter button.
   */
  private View bfilterView;

  @UiThread
  public IzinUserListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.tanggal = Utils.findRequiredViewAsType(source, R.id.tanggal, "field 'tanggal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bfilter, "method 'onTglClick'");
    bfilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTglClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.tanggal = null;

    bfilterView.setOnClickListener(null);
    bfilterView = null;

    this.target = null;
  }
}
