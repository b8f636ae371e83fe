/*
 * Binds DateRangeDialog to its views as ButterKnife-generated code. The constructor looks up the
 * calendar and routes the cancel and set_date buttons to onCancel and set_date through debouncing
 * click listeners. It keeps both button views so unbind can detach their listeners. unbind clears
 * the dialog's field, the listeners and the target, so it can run only once.
 */
package com.eltatia.lotte.app.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;
import com.squareup.timessquare.CalendarPickerView;

public class DateRangeDialog_ViewBinding<T extends DateRangeDialog> implements Unbinder {
  protected T target;

  private View view2131296489;

  private View view2131297175;

  @UiThread
  public DateRangeDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field or method, if the layout lacks the id or the
    // view has the wrong type.
    target.calendar_view = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendar_view'", CalendarPickerView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onCancel'");
    view2131296489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.set_date, "method 'set_date'");
    view2131297175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set_date();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of the first unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.calendar_view = null;

    view2131296489.setOnClickListener(null);
    view2131296489 = null;
    view2131297175.setOnClickListener(null);
    view2131297175 = null;

    this.target = null;
  }
}
