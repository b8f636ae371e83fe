/*
 * Looks up the four required text views of an InboxDetailActivity and stores them into its fields.
 * unbind nulls those fields and the target, and a second call throws because target is already
 * null.
 */
package com.eltatia.lotte.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;

public class InboxDetailActivity_ViewBinding<T extends InboxDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InboxDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the layout lacks that ID or the view
    // there is not a TextView.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'dateText'", TextView.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'contentText'", TextView.class);
    target.from_text = Utils.findRequiredViewAsType(source, R.id.from_text, "field 'from_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleText = null;
    target.dateText = null;
    target.contentText = null;
    target.from_text = null;

    this.target = null;
  }
}
