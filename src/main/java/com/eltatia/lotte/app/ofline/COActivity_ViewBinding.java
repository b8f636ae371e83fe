/*
 * Wires COActivity's views from a source view: the constructor looks up the required RecyclerView
 * and Kirim button, failing through Utils if either id is missing, and routes button clicks to
 * onKirim through a listener that filters rapid repeat taps. unbind undoes this and throws
 * IllegalStateException on a second call because target is already null.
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

public class COActivity_ViewBinding<T extends COActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View buttonKirim;

  @UiThread
  public COActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.button_kirim, "method 'onKirim'");
    buttonKirim = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKirim();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    buttonKirim.setOnClickListener(null);
    buttonKirim = null;

    this.target = null;
  }
}
