/*
 * Connects a ResetDialog to its layout. The constructor looks up the pin_input EditText and the
 * reset_button view in the source view and stores the EditText in the dialog's pinInput field.
 * Clicks on the button call the dialog's resetButton method. unbind later clears the field and the
 * click listener.
 */
package com.eltatia.lotte.app.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;

public class ResetDialog_ViewBinding<T extends ResetDialog> implements Unbinder {
  protected T target;

  private View view2131297119;

  @UiThread
  public ResetDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.pinInput = Utils.findRequiredViewAsType(source, R.id.pin_input, "field 'pinInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reset_button, "method 'resetButton'");
    view2131297119 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches
    // resetButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pinInput = null;

    view2131297119.setOnClickListener(null);
    view2131297119 = null;

    this.target = null;
  }
}
