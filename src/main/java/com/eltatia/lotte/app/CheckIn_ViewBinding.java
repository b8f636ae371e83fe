/*
 * Connects CheckIn's fields and click handlers to the views under a given root view, and undoes
 * all of it in unbind. The constructor looks up each id with ButterKnife's Utils, which fail with
 * the quoted description when a required view is absent. It assigns the typed views to the
 * target's fields and keeps the three clickable views so that their listeners can be removed
 * later. unbind can succeed only once per instance.
 */
package com.eltatia.lotte.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.skyfishjy.library.RippleBackground;

public class CheckIn_ViewBinding<T extends CheckIn> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners.
   */
  private View resetCekinView;

  private View addOutletView;

  private View refreshLocationView;

  @UiThread
  public CheckIn_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.SCAN = Utils.findRequiredViewAsType(source, R.id.BScanner, "field 'SCAN'", FloatingActionButton.class);
    target.INDOKATOR = Utils.findRequiredViewAsType(source, R.id.IVindokator, "field 'INDOKATOR'", FloatingActionButton.class);
    // One lookup serves both the reset_cekin field and its click handler onReset.
    view = Utils.findRequiredView(source, R.id.reset_cekin, "field 'reset_cekin' and method 'onReset'");
    target.reset_cekin = Utils.castView(view, R.id.reset_cekin, "field 'reset_cekin'", Button.class);
    resetCekinView = view;
    // ButterKnife's debouncing listener suppresses rapid repeated clicks before it calls the
    // target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReset();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_outlet, "field 'addOutlet' and method 'onAddOutletNew'");
    target.addOutlet = Utils.castView(view, R.id.add_outlet, "field 'addOutlet'", Button.class);
    addOutletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddOutletNew();
      }
    });
    target.rippleBackground = Utils.findRequiredViewAsType(source, R.id.content, "field 'rippleBackground'", RippleBackground.class);
    target.rippleBackground2 = Utils.findRequiredViewAsType(source, R.id.content2, "field 'rippleBackground2'", RippleBackground.class);
    // This view is bound only to the onRefreshLocaiton handler and is not stored on the target.
    view = Utils.findRequiredView(source, R.id.refresh_location, "method 'onRefreshLocaiton'");
    refreshLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefreshLocaiton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, because the first call clears it at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.SCAN = null;
    target.INDOKATOR = null;
    target.reset_cekin = null;
    target.addOutlet = null;
    target.rippleBackground = null;
    target.rippleBackground2 = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the target.
    resetCekinView.setOnClickListener(null);
    resetCekinView = null;
    addOutletView.setOnClickListener(null);
    addOutletView = null;
    refreshLocationView.setOnClickListener(null);
    refreshLocationView = null;

    this.target = null;
  }
}
