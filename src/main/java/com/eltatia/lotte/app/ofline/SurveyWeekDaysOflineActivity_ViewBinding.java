/*
 * Binds SurveyWeekDaysOflineActivity's views from a source view: recycler_view goes into
 * mRecyclerView, and a click on button_kirim calls onKirim. Both views are required, so a missing
 * id makes the constructor throw. DebouncingOnClickListener drops repeated clicks that come in
 * quick succession. unbind clears the field and the listener.
 */
package com.eltatia.lotte.app.ofline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;

public class SurveyWeekDaysOflineActivity_ViewBinding<T extends SurveyWeekDaysOflineActivity> implements Unbinder {
  protected T target;

  private View buttonKirim;

  @UiThread
  public SurveyWeekDaysOflineActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_kirim, "method 'onKirim'");
    buttonKirim = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKirim();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    buttonKirim.setOnClickListener(null);
    buttonKirim = null;

    this.target = null;
  }
}
