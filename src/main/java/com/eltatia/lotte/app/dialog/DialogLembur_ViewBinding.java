/*
 * Binds DialogLembur to its views as generated ButterKnife code. It finds the required switch and
 * connects submit and bt_close to submit and onBack through debouncing listeners. It keeps both
 * clickable views so unbind can remove their listeners. unbind nulls the switch, the listeners and
 * the target, so it may run only once.
 */
package com.eltatia.lotte.app.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;
import com.github.angads25.toggle.LabeledSwitch;

public class DialogLembur_ViewBinding<T extends DialogLembur> implements Unbinder {
  protected T target;

  private View view2131297254;

  private View view2131296419;

  @UiThread
  public DialogLembur_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // This throws, naming the field, if the type id is missing or the view is not a LabeledSwitch.
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", LabeledSwitch.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    view2131297254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_close, "method 'onBack'");
    view2131296419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared below after the first unbind, so any repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.type = null;

    view2131297254.setOnClickListener(null);
    view2131297254 = null;
    view2131296419.setOnClickListener(null);
    view2131296419 = null;

    this.target = null;
  }
}
