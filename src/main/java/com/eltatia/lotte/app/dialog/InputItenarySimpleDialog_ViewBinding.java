/*
 * Wires the views of an inflated dialog layout into the target dialog's fields and sends clicks on
 * the date field, the delete button and the save button to the target's handlers. unbind later
 * nulls those fields and removes the listeners. The constructor runs once with the root view.
 * unbind may follow only once, because it sets target to null and a second call throws.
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

public class InputItenarySimpleDialog_ViewBinding<T extends InputItenarySimpleDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener, since target.etTgl is nulled before the
   * listeners are detached.
   */
  private View etTglViewRef;

  private View deleteDataViewRef;

  private View simpanDataViewRef;

  @UiThread
  public InputItenarySimpleDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.acUser = Utils.findRequiredViewAsType(source, R.id.acUser, "field 'acUser'", AutoCompleteTextView.class);
    target.acOutlet = Utils.findRequiredViewAsType(source, R.id.acOutlet, "field 'acOutlet'", AutoCompleteTextView.class);
    target.acArea = Utils.findRequiredViewAsType(source, R.id.acArea, "field 'acArea'", AutoCompleteTextView.class);
    target.etGoals = Utils.findRequiredViewAsType(source, R.id.goals, "field 'etGoals'", EditText.class);
    // One lookup serves both the field and the click handler, so the description names both and an
    // error for a missing id mentions each of them.
    view = Utils.findRequiredView(source, R.id.etTgl, "field 'etTgl' and method 'onTglClick'");
    target.etTgl = Utils.castView(view, R.id.etTgl, "field 'etTgl'", EditText.class);
    etTglViewRef = view;
    // Each click is forwarded to the target with the clicked view, which onTglClick casts back to
    // an EditText.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTglClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_data, "field 'deleteButton' and method 'onDelete'");
    target.deleteButton = Utils.castView(view, R.id.delete_data, "field 'deleteButton'", Button.class);
    deleteDataViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
    target.headerUser = Utils.findRequiredViewAsType(source, R.id.headerUser, "field 'headerUser'", TextView.class);
    // The save view gets only a click handler, with no field on target, so unbind needs no field
    // nulling for it.
    view = Utils.findRequiredView(source, R.id.simpan_data, "method 'onSimpan'");
    simpanDataViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSimpan();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once cleared, target is null, which makes a repeated unbind fail here instead of
    // dereferencing nulls further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.acUser = null;
    target.acOutlet = null;
    target.acArea = null;
    target.etGoals = null;
    target.etTgl = null;
    target.deleteButton = null;
    target.headerUser = null;

    // Detaching the listeners drops the anonymous listener objects, each of which holds a
    // reference to target.
    etTglViewRef.setOnClickListener(null);
    etTglViewRef = null;
    deleteDataViewRef.setOnClickListener(null);
    deleteDataViewRef = null;
    simpanDataViewRef.setOnClickListener(null);
    simpanDataViewRef = null;

    this.target = null;
  }
}
