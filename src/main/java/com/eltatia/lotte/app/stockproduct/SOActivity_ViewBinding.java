/*
 * Binds loading_view and the buttonCheckAll click (calling onViewAllProduct) of an SOActivity from
 * the given root view; unbind clears both and throws if the bindings were already cleared.
 */
package com.eltatia.lotte.app.stockproduct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;

public class SOActivity_ViewBinding<T extends SOActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the clicked view so unbind can detach its listener.
   */
  private View view2131296376;

  @UiThread
  public SOActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.buttonCheckAll, "method 'onViewAllProduct'");
    view2131296376 = view;
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loading_view = null;

    view2131296376.setOnClickListener(null);
    view2131296376 = null;

    this.target = null;
  }
}
