/*
 * Links the rootView and rememberCheck fields of Login to views found in the source view, and
 * reads loginFile from resources. unbind clears the two view references and throws if it is called
 * a second time.
 */
package com.eltatia.lotte.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Login_ViewBinding<T extends Login> implements Unbinder {
  protected T target;

 @UiThread
  public Login_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view is missing or has the wrong type.
    target.rootView = Utils.findRequiredViewAsType(source, android.R.id.content, "field 'rootView'", ViewGroup.class);
    target.rememberCheck = Utils.findRequiredViewAsType(source, R.id.remember, "field 'rememberCheck'", CheckBox.class);
    target.loginFile = source.getResources().getString(R.string.login_file);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootView = null;
    target.rememberCheck = null;

    this.target = null;
  }
}
