/*
 * Binds ManageOutletActivity's outlet-name text view, routes button2 clicks to onCancel, and
 * undoes both on unbind.
 */
package com.eltatia.lotte.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;

public class ManageOutletActivity_ViewBinding<T extends ManageOutletActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View view2131296426;

  @UiThread
  public ManageOutletActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // The findRequired calls fail when the id is absent from the layout, naming the field or
    // method in the error.
    target.nama_outlet_text = Utils.findRequiredViewAsType(source, R.id.nama_outlet_text, "field 'nama_outlet_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button2, "method 'onCancel'");
    view2131296426 = view;
    // DebouncingOnClickListener drops rapid repeated taps, so onCancel runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nama_outlet_text = null;

    view2131296426.setOnClickListener(null);
    view2131296426 = null;

    this.target = null;
  }
}
