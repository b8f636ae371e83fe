/*
 * Wires a DocumentasiActivity to its layout. The constructor looks up two required views and
 * stores them into the target's fields, then attaches debounced click listeners to two buttons
 * that call the target's addImageClick and onKirim. The button views are kept so that unbind can
 * detach their listeners. unbind clears every reference the constructor set.
 */
package com.eltatia.lotte.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;

public class DocumentasiActivity_ViewBinding<T extends DocumentasiActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the add-image listener; the bKIRIM view below is held for
   * the same reason.
   */
  private View view2131296338;

  private View view2131296376;

  @UiThread
  public DocumentasiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.containerAddFoto = Utils.findRequiredViewAsType(source, R.id.container_add_image, "field 'containerAddFoto'", LinearLayout.class);
    target.nama_outlet_text = Utils.findRequiredViewAsType(source, R.id.nama_outlet_text, "field 'nama_outlet_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_image, "method 'addImageClick'");
    view2131296338 = view;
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
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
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
