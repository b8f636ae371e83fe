/*
 * Finds the content layout and the loading view in the dialog's inflated layout and writes them
 * into the dialog's fields, throwing if either id is missing or has the wrong type. unbind() nulls
 * both fields and the target reference, so a second call throws IllegalStateException.
 */
package com.eltatia.lotte.app.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.widget.LoadingView;

public class MissionDialog_ViewBinding<T extends MissionDialog> implements Unbinder {
  protected T target;

  @UiThread
  public MissionDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", LoadingView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.content = null;
    target.loading_view = null;

    this.target = null;
  }
}
