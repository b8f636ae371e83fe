/*
 * Connects the activity's recycler view field and send-button handler to its inflated layout. The
 * constructor looks up both views, failing if either is missing, and routes button clicks through
 * a debouncing listener to onKirim. unbind reverses this by clearing the field and the listener,
 * and throws if it is called a second time.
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

public class SurveyWeekEndOflineActivity_ViewBinding<T extends SurveyWeekEndOflineActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the button so unbind can detach its click listener.
   */
  private View view2131296483;

  @UiThread
  public SurveyWeekEndOflineActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.button_kirim, "method 'onKirim'");
    view2131296483 = view;
    // DebouncingOnClickListener ignores further clicks posted in quick succession, so a double tap
    // opens only one confirmation dialog.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    view2131296483.setOnClickListener(null);
    view2131296483 = null;


    // Nulling target marks the binding as cleared for the check at the top of unbind.
    this.target = null;
  }
}
