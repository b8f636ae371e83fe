/*
 * Connects SurveyPOSMOfflineActivity to its layout. The constructor looks up the recycler view and
 * the send button in the given root view and fails if either is absent. It routes button clicks to
 * onKirim through ButterKnife's debouncing listener, which drops repeated clicks arriving
 * together. unbind clears the recycler reference and the click listener.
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

public class SurveyPOSMOfflineActivity_ViewBinding<T extends SurveyPOSMOfflineActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the send button so unbind can detach its listener.
   */
  private View view2131296483;

  @UiThread
  public SurveyPOSMOfflineActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.button_kirim, "method 'onKirim'");
    view2131296483 = view;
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
    // A second unbind call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    view2131296483.setOnClickListener(null);
    view2131296483 = null;

    this.target = null;
  }
}
