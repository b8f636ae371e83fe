/*
 * ButterKnife view binding for the activity: the constructor finds the RecyclerView and the send
 * button in the source view and routes send clicks to onKirim, and unbind undoes both.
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

public class SurveyRekapStockOflineActivity_ViewBinding<T extends SurveyRekapStockOflineActivity> implements Unbinder {
  protected T target;

  private View viewButtonKirim;

  @UiThread
  public SurveyRekapStockOflineActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookup: a missing view or a wrong type fails here with the quoted field
    // description.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.button_kirim, "method 'onKirim'");
    viewButtonKirim = view;
    // The debouncing listener ignores clicks arriving in quick succession, so one tap calls
    // onKirim once.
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
    // Unbinding twice is an error, since target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    // The listener is removed so the button no longer holds a reference to the activity.
    viewButtonKirim.setOnClickListener(null);
    viewButtonKirim = null;

    this.target = null;
  }
}
