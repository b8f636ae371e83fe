/*
 * Binds etFrom of a BrodcastByUser to the required R.id.etFrom view of source, failing at once if
 * it is absent or not an EditText; unbind clears the field and detaches, and calling unbind a
 * second time throws IllegalStateException.
 */
package com.eltatia.lotte.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BrodcastByUser_ViewBinding<T extends BrodcastByUser> implements Unbinder {
  protected T target;

  @UiThread
  public BrodcastByUser_ViewBinding(T target, View source) {
    this.target = target;

    target.etFrom = Utils.findRequiredViewAsType(source, R.id.etFrom, "field 'etFrom'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etFrom = null;

    this.target = null;
  }
}
