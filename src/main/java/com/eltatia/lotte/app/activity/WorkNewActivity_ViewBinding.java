/*
 * Looks up WorkNewActivity's list view and loading view in a layout and assigns them to its
 * fields. unbind sets the fields back to null and releases the target, and a second call throws.
 */
package com.eltatia.lotte.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.widget.LoadingView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class WorkNewActivity_ViewBinding<T extends WorkNewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WorkNewActivity_ViewBinding(T target, View source) {
    this.target = target;

    // These are required lookups that fail at once if the layout lacks the view or the view has
    // another type.
    target.ultimateRecyclerView = Utils.findRequiredViewAsType(source, R.id.ultimate_recycler_view, "field 'ultimateRecyclerView'", UltimateRecyclerView.class);
    target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ultimateRecyclerView = null;
    target.loading_view = null;

    this.target = null;
  }
}
