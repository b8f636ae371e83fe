/*
 * Connects a DialogMenuProductMonitoring's two MenuView fields and three click handlers to the
 * inflated view, and later undoes that link. The constructor finds each required view and casts
 * face_share_menu and price_monitoring_menu into the target. It attaches
 * DebouncingOnClickListeners that call onActivation, onProductMonitoring and close, and holds
 * those three views only so unbind can detach them. unbind then clears the fields, the listeners
 * and the target, in that order.
 */
package com.eltatia.lotte.app.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.widget.MenuView;

public class DialogMenuProductMonitoring_ViewBinding<T extends DialogMenuProductMonitoring> implements Unbinder {
  protected T target;

  private View view2131296708;

  private View view2131297062;

  private View view2131296419;

  @UiThread
  public DialogMenuProductMonitoring_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup per MenuView feeds both the cast field and the listener, so the field and the
    // click source are the same view.
    view = Utils.findRequiredView(source, R.id.face_share_menu, "field 'face_share_menu' and method 'onActivation'");
    target.face_share_menu = Utils.castView(view, R.id.face_share_menu, "field 'face_share_menu'", MenuView.class);
    view2131296708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivation();
      }
    });
    view = Utils.findRequiredView(source, R.id.price_monitoring_menu, "field 'price_monitoring_menu' and method 'onProductMonitoring'");
    target.price_monitoring_menu = Utils.castView(view, R.id.price_monitoring_menu, "field 'price_monitoring_menu'", MenuView.class);
    view2131297062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductMonitoring();
      }
    });
    // bt_close gets only a listener; the target has no field for it.
    view = Utils.findRequiredView(source, R.id.bt_close, "method 'close'");
    view2131296419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of touching the already-nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.face_share_menu = null;
    target.price_monitoring_menu = null;

    view2131296708.setOnClickListener(null);
    view2131296708 = null;
    view2131297062.setOnClickListener(null);
    view2131297062 = null;
    view2131296419.setOnClickListener(null);
    view2131296419 = null;

    this.target = null;
  }
}
