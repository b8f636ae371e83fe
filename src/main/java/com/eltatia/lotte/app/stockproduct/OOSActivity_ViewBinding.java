/*
 * Connects OOSActivity's loadingView field and the list_al click handler to views found under the
 * given root, and undoes both in unbind. Both views are looked up as required, so the constructor
 * fails if either is missing from the layout.
 */
package com.eltatia.lotte.app.stockproduct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.widget.LoadingView;

public class OOSActivity_ViewBinding<T extends OOSActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View view2131296896;

  @UiThread
  public OOSActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    view = Utils.findRequiredView(source, R.id.list_al, "method 'onViewAllProduct'");
    view2131296896 = view;
    // The debouncing listener ignores a repeated click that arrives in quick succession, so
    // select-all is not toggled twice by a double tap.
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
    // A second unbind throws, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadingView = null;

    view2131296896.setOnClickListener(null);
    view2131296896 = null;

    this.target = null;
  }
}
