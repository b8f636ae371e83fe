/*
 * Connects the target screen's layout to its activity. The constructor stores the list and date
 * views in target and wires the filter and input buttons to onTglClick and onAdd. unbind clears
 * those fields and listeners and then drops target, so each binding can be unbound only once.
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

public class TargetActivity_ViewBinding<T extends TargetActivity> implements Unbinder {
  protected T target;

  private View view2131296396;

  private View view2131296823;

  /**
   * A missing id or a wrong view type throws an exception naming the field or method during
   * binding.
   */
  @UiThread
  public TargetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.tanggal = Utils.findRequiredViewAsType(source, R.id.tanggal, "field 'tanggal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bfilter, "method 'onTglClick'");
    view2131296396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onTglClick receives the clicked view, while onAdd takes no argument.
        target.onTglClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_data, "method 'onAdd'");
    view2131296823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.tanggal = null;

    view2131296396.setOnClickListener(null);
    view2131296396 = null;
    view2131296823.setOnClickListener(null);
    view2131296823 = null;

    this.target = null;
  }
}
