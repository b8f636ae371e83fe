/*
 * Butter Knife binding for PoActivity: the constructor finds autoCompleteTextView2 and the list_al
 * view in the source view, failing if either is missing, and routes list_al clicks through a
 * debouncing listener to onViewAllProduct. unbind() reverses this once; a second call throws
 * because target is already null.
 */
package com.eltatia.lotte.app.stockproduct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;

public class PoActivity_ViewBinding<T extends PoActivity> implements Unbinder {
  protected T target;

  private View listAlView;

  @UiThread
  public PoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.autoCompleteTextView2 = Utils.findRequiredViewAsType(source, R.id.autoCompleteTextView2, "field 'autoCompleteTextView2'", AutoCompleteTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.list_al, "method 'onViewAllProduct'");
    // The clicked view is kept so unbind() can detach the listener set on it.
    listAlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewAllProduct();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.autoCompleteTextView2 = null;

    listAlView.setOnClickListener(null);
    listAlView = null;

    this.target = null;
  }
}
