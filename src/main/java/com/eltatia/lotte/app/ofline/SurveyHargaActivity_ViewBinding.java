/*
 * Binds the activity's views: it finds the recycler view and assigns it into the activity's field,
 * then wires the send button to onKirim through a debouncing listener. unbind clears both, and
 * calling it a second time throws IllegalStateException.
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

public class SurveyHargaActivity_ViewBinding<T extends SurveyHargaActivity> implements Unbinder {
  protected T target;

  private View buttonKirim;

  @UiThread
  public SurveyHargaActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Fails with the given description if the view is missing or not a RecyclerView.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    buttonKirim.setOnClickListener(null);
    buttonKirim = null;

    this.target = null;
  }
}
