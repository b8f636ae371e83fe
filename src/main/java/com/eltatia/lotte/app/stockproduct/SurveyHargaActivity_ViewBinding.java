/*
 * Connects the list_al view of a SurveyHargaActivity to its onViewAllProduct method through a
 * click listener that drops repeated rapid clicks.
 */
package com.eltatia.lotte.app.stockproduct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;

public class SurveyHargaActivity_ViewBinding<T extends SurveyHargaActivity> implements Unbinder {
  protected T target;

  private View listAl;

  @UiThread
  public SurveyHargaActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.list_al, "method 'onViewAllProduct'");
    listAl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAllProduct();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end; the listener and view
    // reference are released so the activity is no longer held.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    listAl.setOnClickListener(null);
    listAl = null;

    this.target = null;
  }
}
