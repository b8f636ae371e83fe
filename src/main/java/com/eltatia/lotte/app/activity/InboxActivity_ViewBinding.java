/*
 * Binds InboxActivity's LV to the listView1 list when constructed, failing if that view is missing
 * or of another type. unbind clears the field and the target, so a second call throws
 * IllegalStateException.
 */
package com.eltatia.lotte.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;

public class InboxActivity_ViewBinding<T extends InboxActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InboxActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.LV = Utils.findRequiredViewAsType(source, R.id.listView1, "field 'LV'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.LV = null;

    this.target = null;
  }
}
