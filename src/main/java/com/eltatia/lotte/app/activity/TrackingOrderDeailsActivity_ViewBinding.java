/*
 * Connects the activity's outletText field to its view and sends clicks on list_al to
 * onViewAllProduct; unbind undoes both and releases the target.
 */
package com.eltatia.lotte.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;

public class TrackingOrderDeailsActivity_ViewBinding<T extends TrackingOrderDeailsActivity> implements Unbinder {
  protected T target;

  private View view2131296896;

  @UiThread
  public TrackingOrderDeailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the layout has no outlet_text view of type TextView.
    target.outletText = Utils.findRequiredViewAsType(source, R.id.outlet_text, "field 'outletText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.list_al, "method 'onViewAllProduct'");
    view2131296896 = view;
    // The debouncing listener drops rapid repeated taps, so a quick double tap does not toggle
    // show-all twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewAllProduct();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.outletText = null;

    view2131296896.setOnClickListener(null);
    view2131296896 = null;

    this.target = null;
  }
}
