/*
 * Connects the list_al view of the layout to onViewAllProduct through a debouncing click listener,
 * and unbind detaches that listener and drops the stored references. findRequiredView fails when
 * the layout has no view with that id.
 */
package com.eltatia.lotte.app.stockproduct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;

public class SalesByPrintOutActivity_ViewBinding<T extends SalesByPrintOutActivity> implements Unbinder {
  protected T target;

  private View view2131296896;

  @UiThread
  public SalesByPrintOutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.list_al, "method 'onViewAllProduct'");
    view2131296896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAllProduct();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131296896.setOnClickListener(null);
    view2131296896 = null;

    this.target = null;
  }
}
