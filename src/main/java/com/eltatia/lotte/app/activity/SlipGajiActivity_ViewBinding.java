/*
 * Binds SlipGajiActivity's periode field and sends clicks on the periode and download views to the
 * methods of the same names, each through a debouncing listener. unbind clears the field, detaches
 * both listeners and nulls target, so calling it a second time throws.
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

public class SlipGajiActivity_ViewBinding<T extends SlipGajiActivity> implements Unbinder {
  protected T target;

  private View view2131296993;

  private View view2131296605;

  @UiThread
  public SlipGajiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.periode, "field 'periode' and method 'periode'");
    target.periode = Utils.castView(view, R.id.periode, "field 'periode'", TextView.class);
    view2131296993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.periode();
      }
    });
    // download is only a click target, so no field is assigned, but the view is kept so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.download, "method 'download'");
    view2131296605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.download();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.periode = null;

    view2131296993.setOnClickListener(null);
    view2131296993 = null;
    view2131296605.setOnClickListener(null);
    view2131296605 = null;

    this.target = null;
  }
}
