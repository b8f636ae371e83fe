/*
 * Attaches click handlers for DocumentationMenuActivity. The constructor finds the two buttons in
 * the source view and routes their clicks to onDisplayClick and onAfterClick. The activity gets no
 * view fields, so unbind clears only the two listeners and the target. It throws if called a
 * second time.
 */
package com.eltatia.lotte.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DocumentationMenuActivity_ViewBinding<T extends DocumentationMenuActivity> implements Unbinder {
  protected T target;

  private View view2131296345;

  private View view2131296596;

  @UiThread
  public DocumentationMenuActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks display_doc_button; the string names the handler in that error.
    view = Utils.findRequiredView(source, R.id.display_doc_button, "method 'onDisplayClick'");
    view2131296596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDisplayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.after_doc_button, "method 'onAfterClick'");
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAfterClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing the listeners drops the views' references to the activity even if the views outlive
    // this binding.
    view2131296596.setOnClickListener(null);
    view2131296596 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;

    this.target = null;
  }
}
