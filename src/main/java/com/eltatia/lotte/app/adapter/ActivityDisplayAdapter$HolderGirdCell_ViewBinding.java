/*
 * Copies the cell's text view, colour strip and button from its item layout into the holder's
 * fields, and unbind clears those three fields again. No listeners are set here, and unbind throws
 * once target has been set to null.
 */
package com.eltatia.lotte.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;

public class ActivityDisplayAdapter$HolderGirdCell_ViewBinding<T extends ActivityDisplayAdapter.HolderGirdCell> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityDisplayAdapter$HolderGirdCell_ViewBinding(T target, View source) {
    this.target = target;

    target.menu_text = Utils.findRequiredViewAsType(source, R.id.menu_text, "field 'menu_text'", TextView.class);
    // Looked up as a plain View, so no type check or cast is made for this field.
    target.color_top = Utils.findRequiredView(source, R.id.color_top, "field 'color_top'");
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.menu_text = null;
    target.color_top = null;
    target.image = null;

    this.target = null;
  }
}
