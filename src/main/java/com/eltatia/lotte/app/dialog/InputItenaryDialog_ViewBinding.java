/*
 * Connects an InputItenaryDialog to its view. The constructor finds each required view in source,
 * casts it into the matching field of the target, and attaches debounced click listeners that call
 * the dialog's handlers. Both time fields call onEndTimeClick with the tapped view, the delete
 * button calls onDelete, and the save button calls onSimpan. unbind nulls the fields, removes the
 * listeners and may run only once.
 */
package com.eltatia.lotte.app.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;

public class InputItenaryDialog_ViewBinding<T extends InputItenaryDialog> implements Unbinder {
  protected T target;

  private View startTimeView;

  private View endTimeView;

  private View deleteDataView;

  private View simpanDataView;

  @UiThread
  public InputItenaryDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.acUser = Utils.findRequiredViewAsType(source, R.id.acUser, "field 'acUser'", AutoCompleteTextView.class);
    target.acOutlet = Utils.findRequiredViewAsType(source, R.id.acOutlet, "field 'acOutlet'", AutoCompleteTextView.class);
    target.etGoals = Utils.findRequiredViewAsType(source, R.id.goals, "field 'etGoals'", EditText.class);
    // The same view is kept both as the target's field and as startTimeView, so unbind can still
    // detach its listener after the field is nulled.
    view = Utils.findRequiredView(source, R.id.startTime, "field 'etStartTime' and method 'onEndTimeClick'");
    target.etStartTime = Utils.castView(view, R.id.startTime, "field 'etStartTime'", EditText.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEndTimeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.endTime, "field 'etEndTime' and method 'onEndTimeClick'");
    target.etEndTime = Utils.castView(view, R.id.endTime, "field 'etEndTime'", EditText.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEndTimeClick(p0);
      }
    });
    target.etTgl = Utils.findRequiredViewAsType(source, R.id.etTgl, "field 'etTgl'", EditText.class);
    view = Utils.findRequiredView(source, R.id.delete_data, "field 'deleteButton' and method 'onDelete'");
    target.deleteButton = Utils.castView(view, R.id.delete_data, "field 'deleteButton'", Button.class);
    deleteDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
    target.headerUser = Utils.findRequiredViewAsType(source, R.id.headerUser, "field 'headerUser'", TextView.class);
    // The save button is bound only for its click and has no field on the target.
    view = Utils.findRequiredView(source, R.id.simpan_data, "method 'onSimpan'");
    simpanDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSimpan();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.acUser = null;
    target.acOutlet = null;
    target.etGoals = null;
    target.etStartTime = null;
    target.etEndTime = null;
    target.etTgl = null;
    target.deleteButton = null;
    target.headerUser = null;

    // Listeners are removed through the stored views, because the target's view fields are already
    // null at this point.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    deleteDataView.setOnClickListener(null);
    deleteDataView = null;
    simpanDataView.setOnClickListener(null);
    simpanDataView = null;

    this.target = null;
  }
}
