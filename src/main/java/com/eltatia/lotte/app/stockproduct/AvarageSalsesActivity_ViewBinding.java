/*
 * Connects the list_al view of an AvarageSalsesActivity to its onViewAllProduct method and can
 * undo that link. The constructor finds the view in source, failing if it is missing, and sets a
 * debouncing click listener on it. unbind removes the listener and drops both references. A second
 * unbind throws IllegalStateException because target is already null.
 */
package com.eltatia.lotte.app.stockproduct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;

public class AvarageSalsesActivity_ViewBinding<T extends AvarageSalsesActivity> implements Unbinder {
  protected T target;

  /**
   * The view is kept here because the activity has no field for it, and unbind needs it to remove
   * the listener.
   */
  private View listAllView;

  @UiThread
  public AvarageSalsesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.list_al, "method 'onViewAllProduct'");
    listAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAllProduct();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    listAllView.setOnClickListener(null);
    listAllView = null;

    this.target = null;
  }
}
