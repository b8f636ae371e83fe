/*
 * Copies the outlet id and outlet name text views of an outlet list cell from its layout into the
 * holder's fields, throwing if either is missing or not a TextView. unbind nulls both fields and
 * the target, so it can run only once before it throws.
 */
package com.eltatia.lotte.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;

public class OutletAdapter$HolderListCell_ViewBinding<T extends OutletAdapter.HolderListCell> implements Unbinder {
  protected T target;

  @UiThread
  public OutletAdapter$HolderListCell_ViewBinding(T target, View source) {
    this.target = target;

    target.id_outlet = Utils.findRequiredViewAsType(source, R.id.id_outlet, "field 'id_outlet'", TextView.class);
    target.outlet = Utils.findRequiredViewAsType(source, R.id.outlet, "field 'outlet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.id_outlet = null;
    target.outlet = null;

    this.target = null;
  }
}
