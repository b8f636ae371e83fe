/*
 * Connects a ListOflineProductActivity to its layout: the constructor looks up the required
 * recycler_view and fab views in source, stores the RecyclerView in the activity's mRecyclerView,
 * and routes fab clicks through a debouncing listener to onKirim. view2131296683 keeps the fab so
 * that unbind can detach that listener. unbind then clears the activity's field and target, so a
 * second unbind throws IllegalStateException.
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

public class ListOflineProductActivity_ViewBinding<T extends ListOflineProductActivity> implements Unbinder {
  protected T target;

  private View view2131296683;

  @UiThread
  public ListOflineProductActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fab, "method 'onKirim'");
    view2131296683 = view;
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

    view2131296683.setOnClickListener(null);
    view2131296683 = null;

    this.target = null;
  }
}
