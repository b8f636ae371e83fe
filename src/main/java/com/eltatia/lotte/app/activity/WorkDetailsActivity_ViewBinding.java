/*
 * Connects WorkDetailsActivity's view fields to the views in a layout and sends clicks on the
 * search button and the date view to onSearch and onDateClick. The constructor does all the
 * lookups and listener setup. unbind reverses them and may run only once, after which the target
 * is released.
 */
package com.eltatia.lotte.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.widget.LoadingView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class WorkDetailsActivity_ViewBinding<T extends WorkDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the search button view so that unbind can remove its click listener.
   */
  private View view2131297158;

  /**
   * Holds the date view so that unbind can remove its click listener.
   */
  private View view2131296573;

  @UiThread
  public WorkDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // These are required lookups: a missing view or one of the wrong type fails here rather than
    // later in the activity.
    target.ultimateRecyclerView = Utils.findRequiredViewAsType(source, R.id.ultimate_recycler_view, "field 'ultimateRecyclerView'", UltimateRecyclerView.class);
    target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", LoadingView.class);
    target.date_text = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'date_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_button, "field 'search_button' and method 'onSearch'");
    target.search_button = Utils.castView(view, R.id.search_button, "field 'search_button'", ImageView.class);
    view2131297158 = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // double tap does not start two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.date, "method 'onDateClick'");
    view2131296573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ultimateRecyclerView = null;
    target.loading_view = null;
    target.date_text = null;
    target.search_button = null;

    view2131297158.setOnClickListener(null);
    view2131297158 = null;
    view2131296573.setOnClickListener(null);
    view2131296573 = null;

    // Clearing target makes a second unbind call throw the IllegalStateException above.
    this.target = null;
  }
}
