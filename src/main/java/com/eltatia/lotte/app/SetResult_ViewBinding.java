/*
 * A ButterKnife binding for SetResult. The constructor looks up the photo container and the
 * add_product view, throwing when either is missing from the layout. It then wires a debounced
 * click on add_product to addProductClick. unbind undoes these steps in reverse, nulling the
 * field, the listener and the kept view reference, and drops the target. A second unbind call
 * throws because the target is already null.
 */
package com.eltatia.lotte.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SetResult_ViewBinding<T extends SetResult> implements Unbinder {
  protected T target;

  private View addProductView;

  @UiThread
  public SetResult_ViewBinding(final T target, View source) {
    this.target = target;

    target.containerAddFoto = Utils.findRequiredViewAsType(source, R.id.container_add_image, "field 'containerAddFoto'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.add_product, "method 'addProductClick'");
    // Kept so that unbind can remove the click listener later.
    addProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addProductClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.containerAddFoto = null;

    addProductView.setOnClickListener(null);
    addProductView = null;

    this.target = null;
  }
}
