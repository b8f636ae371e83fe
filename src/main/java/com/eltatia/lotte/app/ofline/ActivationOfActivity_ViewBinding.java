/*
 * Wires views of an ActivationOfActivity subclass to their fields and handlers. The constructor
 * looks up the recycler view by id and stores it in target.mRecyclerView. It also makes a click on
 * the send button call target.onKirim() through a debouncing listener. unbind undoes both steps
 * and clears the target first, so a second call throws IllegalStateException.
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

public class ActivationOfActivity_ViewBinding<T extends ActivationOfActivity> implements Unbinder {
  protected T target;

  private View buttonKirim;

  @UiThread
  public ActivationOfActivity_ViewBinding(final T target, View source) {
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    buttonKirim.setOnClickListener(null);
    buttonKirim = null;
  }
}
