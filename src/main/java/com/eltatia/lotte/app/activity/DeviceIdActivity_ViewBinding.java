/*
 * Binds DeviceIdActivity's deviceText to the device_text view when constructed, failing if that
 * view is missing or of another type. unbind clears the field and the target, so a second unbind
 * throws IllegalStateException.
 */
package com.eltatia.lotte.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;

public class DeviceIdActivity_ViewBinding<T extends DeviceIdActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DeviceIdActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.deviceText = Utils.findRequiredViewAsType(source, R.id.device_text, "field 'deviceText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.deviceText = null;

    this.target = null;
  }
}
