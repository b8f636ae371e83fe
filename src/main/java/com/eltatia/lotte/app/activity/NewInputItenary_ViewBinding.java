/*
 * Binds NewInputItenary's calendar, name label and filter button from the inflated view, and
 * routes debounced clicks on the button to onFilter. unbind clears every field the constructor set
 * and removes the click listener; a second unbind throws IllegalStateException.
 */
package com.eltatia.lotte.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alamkanak.weekview.WeekView;
import com.eltatia.lotte.app.R;

public class NewInputItenary_ViewBinding<T extends NewInputItenary> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still remove the click listener after target.bfilter has been nulled.
   */
  private View viewBfilter;

  @UiThread
  public NewInputItenary_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mWeekView = Utils.findRequiredViewAsType(source, R.id.weekView, "field 'mWeekView'", WeekView.class);
    target.namaUser = Utils.findRequiredViewAsType(source, R.id.nama_user, "field 'namaUser'", TextView.class);
    // One lookup serves both the bfilter field and the onFilter click handler, which the
    // description string passed for errors names.
    view = Utils.findRequiredView(source, R.id.bfilter, "field 'bfilter' and method 'onFilter'");
    target.bfilter = Utils.castView(view, R.id.bfilter, "field 'bfilter'", FloatingActionButton.class);
    viewBfilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWeekView = null;
    target.namaUser = null;
    target.bfilter = null;

    viewBfilter.setOnClickListener(null);
    viewBfilter = null;

    this.target = null;
  }
}
