/*
 * Connects the activity's two view fields, and its add-image and send click methods, to views
 * found in a given layout; unbind undoes all of it. A view that is missing or of the wrong type
 * fails during construction with the quoted field or method name.
 */
package com.eltatia.lotte.app.stockproduct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;

public class ActivationActivity_ViewBinding<T extends ActivationActivity> implements Unbinder {
  protected T target;

  private View view2131296338;

  private View view2131296376;

  @UiThread
  public ActivationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.containerAddFoto = Utils.findRequiredViewAsType(source, R.id.container_add_image, "field 'containerAddFoto'", LinearLayout.class);
    target.nama_outlet_text = Utils.findRequiredViewAsType(source, R.id.nama_outlet_text, "field 'nama_outlet_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_image, "method 'addImageClick'");
    view2131296338 = view;
    // The debouncing listener collapses quick repeated taps into one call of addImageClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bKIRIM, "method 'onKirim'");
    view2131296376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKirim();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.containerAddFoto = null;
    target.nama_outlet_text = null;

    view2131296338.setOnClickListener(null);
    view2131296338 = null;
    view2131296376.setOnClickListener(null);
    view2131296376 = null;

    this.target = null;
  }
}
