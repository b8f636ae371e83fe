/*
 * Wires a DialogMenuSalesReport to its inflated layout and later unwires it. The constructor looks
 * up each required view by id, stores the seven menu entries and the menu_1 container on the
 * target, and attaches click listeners; unbind reverses all of this. All seven menu entries share
 * one handler, the target's onClick(View), so the target must tell them apart by view id. The
 * close button goes to close(). The constructor must finish before the target reads those fields,
 * and unbind may run only once.
 */
package com.eltatia.lotte.app.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.widget.MenuView;

public class DialogMenuSalesReport_ViewBinding<T extends DialogMenuSalesReport> implements Unbinder {
  /**
   * Dialog being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Each of these view fields keeps a clicked view so unbind can detach its listener after the
   * target's own field is cleared; btCloseView has no matching target field at all.
   */
  private View sohMenuView;

  private View open_ending_menuView;

  private View oos_menuView;

  private View expired_menuView;

  private View po_activity_menuView;

  private View average_sales_menuView;

  private View spoMenuView;

  private View btCloseView;

  @UiThread
  public DialogMenuSalesReport_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.soh_menu, "field 'soh_menu' and method 'onClick'");
    target.soh_menu = Utils.castView(view, R.id.soh_menu, "field 'soh_menu'", MenuView.class);
    sohMenuView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been let
    // through, so a quick double tap calls onClick once. The raw view is passed on so the target
    // can tell the seven entries apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_ending_menu, "field 'open_ending_menu' and method 'onClick'");
    target.open_ending_menu = Utils.castView(view, R.id.open_ending_menu, "field 'open_ending_menu'", MenuView.class);
    open_ending_menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oos_menu, "field 'oos_menu' and method 'onClick'");
    target.oos_menu = Utils.castView(view, R.id.oos_menu, "field 'oos_menu'", MenuView.class);
    oos_menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.expired_menu, "field 'expired_menu' and method 'onClick'");
    target.expired_menu = Utils.castView(view, R.id.expired_menu, "field 'expired_menu'", MenuView.class);
    expired_menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.po_activity_menu, "field 'po_activity_menu' and method 'onClick'");
    target.po_activity_menu = Utils.castView(view, R.id.po_activity_menu, "field 'po_activity_menu'", MenuView.class);
    po_activity_menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.average_sales_menu, "field 'average_sales_menu' and method 'onClick'");
    target.average_sales_menu = Utils.castView(view, R.id.average_sales_menu, "field 'average_sales_menu'", MenuView.class);
    average_sales_menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spo_menu, "field 'spo_menu' and method 'onClick'");
    target.spo_menu = Utils.castView(view, R.id.spo_menu, "field 'spo_menu'", MenuView.class);
    spoMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // menu_1 is only stored on the target, with no listener, so tapping the container itself
    // triggers nothing from this binder.
    target.menu_1 = Utils.findRequiredViewAsType(source, R.id.menu_1, "field 'menu_1'", LinearLayout.class);
    // The close button is looked up but never stored on the target; only this binder holds a
    // reference to it.
    view = Utils.findRequiredView(source, R.id.bt_close, "method 'close'");
    btCloseView = view;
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
    // A second call throws instead of silently doing nothing, because target was set to null at
    // the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target's fields first lets the dialog's views be collected once it is
    // destroyed; any later access to these fields in the dialog sees null.
    target.soh_menu = null;
    target.open_ending_menu = null;
    target.oos_menu = null;
    target.expired_menu = null;
    target.po_activity_menu = null;
    target.average_sales_menu = null;
    target.spo_menu = null;
    target.menu_1 = null;

    // Removing the listeners breaks the path from each view back to the target through the
    // anonymous listener classes, which capture target.
    sohMenuView.setOnClickListener(null);
    sohMenuView = null;
    open_ending_menuView.setOnClickListener(null);
    open_ending_menuView = null;
    oos_menuView.setOnClickListener(null);
    oos_menuView = null;
    expired_menuView.setOnClickListener(null);
    expired_menuView = null;
    po_activity_menuView.setOnClickListener(null);
    po_activity_menuView = null;
    average_sales_menuView.setOnClickListener(null);
    average_sales_menuView = null;
    spoMenuView.setOnClickListener(null);
    spoMenuView = null;
    btCloseView.setOnClickListener(null);
    btCloseView = null;

    this.target = null;
  }
}
