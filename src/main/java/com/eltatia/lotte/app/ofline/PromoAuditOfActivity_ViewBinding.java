/*
 * Connects PromoAuditOfActivity to its layout: the constructor looks up recycler_view into
 * mRecyclerView and wires button_kirim to onKirim through a debouncing listener. A lookup fails if
 * either view is missing from source. unbind undoes both links and throws IllegalStateException if
 * it is called a second time.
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

public class PromoAuditOfActivity_ViewBinding<T extends PromoAuditOfActivity> implements Unbinder {
  protected T target;

  private View buttonKirimView;

  @UiThread
  public PromoAuditOfActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_kirim, "method 'onKirim'");
    buttonKirimView = view;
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

    // Clearing the listener removes the button's path back to the target, so the view can no
    // longer call onKirim on an unbound activity.
    buttonKirimView.setOnClickListener(null);
    buttonKirimView = null;

    this.target = null;
  }
}
