/*
 * Binds a DialogNearbyOutlet to its inflated layout. Five text views and the check-in button are
 * stored on the dialog, the button's click goes to onCI and the close button's click goes to
 * onBack, and unbind undoes this once.
 */
package com.eltatia.lotte.app.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;

public class DialogNearbyOutlet_ViewBinding<T extends DialogNearbyOutlet> implements Unbinder {
  protected T target;

  private View cekinView;

  private View btCloseView;

  @UiThread
  public DialogNearbyOutlet_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is absent or the view is not a TextView,
    // so a layout missing one of these fields fails at bind time.
    target.outlet = Utils.findRequiredViewAsType(source, R.id.outlet, "field 'outlet'", TextView.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", TextView.class);
    target.provinsi = Utils.findRequiredViewAsType(source, R.id.provinsi, "field 'provinsi'", TextView.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cekin, "field 'cekin' and method 'onCI'");
    target.cekin = Utils.castView(view, R.id.cekin, "field 'cekin'", Button.class);
    cekinView = view;
    // The listener is debounced, so a double tap calls onCI once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCI();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_close, "method 'onBack'");
    btCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.outlet = null;
    target.account = null;
    target.provinsi = null;
    target.area = null;
    target.distance = null;
    target.cekin = null;

    // Removing the listeners drops the anonymous listeners that capture target, so the views no
    // longer reach the dialog.
    cekinView.setOnClickListener(null);
    cekinView = null;
    btCloseView.setOnClickListener(null);
    btCloseView = null;

    this.target = null;
  }
}
