/*
 * Binds ListNearbyOutletActivity's views and click handlers when constructed: four typed fields, a
 * fifth that is also a click target, and four buttons bound only to methods. Each click listener
 * calls the named method on the target. The clickable views are kept in fields so unbind can
 * detach their listeners, and unbind clears everything, so calling it twice throws
 * IllegalStateException.
 */
package com.eltatia.lotte.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.widget.LoadingView;
import com.github.ybq.android.spinkit.SpinKitView;

public class ListNearbyOutletActivity_ViewBinding<T extends ListNearbyOutletActivity> implements Unbinder {
  protected T target;

  /**
   * These five references exist only so unbind can remove the listeners set in the constructor.
   */
  private View viewCoByPass;

  private View viewAddOutlet;

  private View viewTextAll;

  private View viewReset;

  private View viewTextEdit;

  @UiThread
  public ListNearbyOutletActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.container_setting = Utils.findRequiredViewAsType(source, R.id.container_setting, "field 'container_setting'", LinearLayout.class);
    target.loading_location = Utils.findRequiredViewAsType(source, R.id.loading_location, "field 'loading_location'", SpinKitView.class);
    target.text_information = Utils.findRequiredViewAsType(source, R.id.text_information, "field 'text_information'", TextView.class);
    target.loading_views = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_views'", LoadingView.class);
    // co_by_pass is looked up once and used both as the bound Button field and as the view for the
    // onCoByPass click.
    view = Utils.findRequiredView(source, R.id.co_by_pass, "field 'co_by_pass' and method 'onCoByPass'");
    target.co_by_pass = Utils.castView(view, R.id.co_by_pass, "field 'co_by_pass'", Button.class);
    viewCoByPass = view;
    // Every tap goes through ButterKnife's debouncing listener before reaching the target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCoByPass();
      }
    });
    // This view has no field on the target; it is looked up only to attach the onAddOulate click.
    view = Utils.findRequiredView(source, R.id.add_outlet, "method 'onAddOulate'");
    viewAddOutlet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddOulate();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_all, "method 'onListOutlet'");
    viewTextAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListOutlet();
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "method 'onReset'");
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReset();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_edit, "method 'onRefresh'");
    viewTextEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefresh();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.container_setting = null;
    target.loading_location = null;
    target.text_information = null;
    target.loading_views = null;
    target.co_by_pass = null;

    // Listeners are removed before the references are dropped, so the views can no longer call
    // into the unbound target.
    viewCoByPass.setOnClickListener(null);
    viewCoByPass = null;
    viewAddOutlet.setOnClickListener(null);
    viewAddOutlet = null;
    viewTextAll.setOnClickListener(null);
    viewTextAll = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewTextEdit.setOnClickListener(null);
    viewTextEdit = null;

    this.target = null;
  }
}
