/*
 * Connects the view fields of a WorkDetailAdapter row holder to the matching child views of an
 * inflated row, and clears them again on unbind. The constructor runs once per holder, reached
 * through ButterKnife.bind in HolderListCell. unbind is meant to be called once, after which the
 * holder no longer references the row's views.
 */
package com.eltatia.lotte.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;

public class WorkDetailAdapter$HolderListCell_ViewBinding<T extends WorkDetailAdapter.HolderListCell> implements Unbinder {
  protected T target;

  @UiThread
  public WorkDetailAdapter$HolderListCell_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the child by id and casts it to the given class; ButterKnife's required
    // lookup throws when the view is missing or of the wrong type, with the quoted field name in
    // the message.
    target.image_indicator = Utils.findRequiredViewAsType(source, R.id.image_indicator, "field 'image_indicator'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.outlate = Utils.findRequiredViewAsType(source, R.id.outlate, "field 'outlate'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.keterngan = Utils.findRequiredViewAsType(source, R.id.keterngan, "field 'keterngan'", TextView.class);
    target.images_container = Utils.findRequiredViewAsType(source, R.id.images_container, "field 'images_container'", HorizontalScrollView.class);
    target.add_image = Utils.findRequiredViewAsType(source, R.id.add_image, "field 'add_image'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image_indicator = null;
    target.time = null;
    target.outlate = null;
    target.date = null;
    target.keterngan = null;
    target.images_container = null;
    target.add_image = null;

    // Dropping the target reference is what makes a later unbind call fail at the check above.
    this.target = null;
  }
}
