/*
 * Connects ChooseOutletAtivity's toolbar, search view, title and list fields to their views, and
 * sends back-button clicks to onBackButton. The constructor looks each view up in the source view.
 * unbind later nulls those fields and detaches the click listener, so it can run only once.
 */
package com.eltatia.lotte.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

public class ChooseOutletAtivity_ViewBinding<T extends ChooseOutletAtivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back button so unbind can remove its click listener.
   */
  private View view2131296392;

  @UiThread
  public ChooseOutletAtivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing or the view has a different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", MaterialSearchView.class);
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title_toolbar'", TextView.class);
    target.ultimateRecyclerView = Utils.findRequiredViewAsType(source, R.id.ultimate_recycler_view, "field 'ultimateRecyclerView'", UltimateRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_button, "method 'onBackButton'");
    view2131296392 = view;
    // The debouncing listener drops repeated taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.searchView = null;
    target.title_toolbar = null;
    target.ultimateRecyclerView = null;

    view2131296392.setOnClickListener(null);
    view2131296392 = null;

    this.target = null;
  }
}
