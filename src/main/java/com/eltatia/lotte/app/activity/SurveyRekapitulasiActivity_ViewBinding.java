/*
 * Binds the activity's widgets by id and wires the send button to onKirim, then undoes all of it
 * in unbind. The constructor requires each listed view to exist with the expected type. The button
 * reference is kept in a field so unbind can detach its listener. unbind clears target, so calling
 * it a second time throws IllegalStateException.
 */
package com.eltatia.lotte.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;

public class SurveyRekapitulasiActivity_ViewBinding<T extends SurveyRekapitulasiActivity> implements Unbinder {
  protected T target;

  private View view2131296858;

  @UiThread
  public SurveyRekapitulasiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is missing from source or the
    // view has another type, so a layout change shows up when the binding is built.
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", EditText.class);
    target.redeem = Utils.findRequiredViewAsType(source, R.id.redeem, "field 'redeem'", EditText.class);
    target.container_produk = Utils.findRequiredViewAsType(source, R.id.container_produk, "field 'container_produk'", LinearLayout.class);
    target.pintu_masuk = Utils.findRequiredViewAsType(source, R.id.pintu_masuk, "field 'pintu_masuk'", LinearLayout.class);
    target.pintu_keluar = Utils.findRequiredViewAsType(source, R.id.pintu_keluar, "field 'pintu_keluar'", LinearLayout.class);
    target.posm_1 = Utils.findRequiredViewAsType(source, R.id.posm_1, "field 'posm_1'", CheckBox.class);
    target.posm_2 = Utils.findRequiredViewAsType(source, R.id.posm_2, "field 'posm_2'", CheckBox.class);
    target.posm_3 = Utils.findRequiredViewAsType(source, R.id.posm_3, "field 'posm_3'", CheckBox.class);
    target.posm_4 = Utils.findRequiredViewAsType(source, R.id.posm_4, "field 'posm_4'", CheckBox.class);
    target.posm_5 = Utils.findRequiredViewAsType(source, R.id.posm_5, "field 'posm_5'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.kirim_data, "method 'onKirim'");
    // Kept only so unbind can remove the click listener from the same button.
    view2131296858 = view;
    // ButterKnife's debouncing listener ignores a tap that arrives before the previous one has
    // been handled, so a quick double tap opens the send dialog once.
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
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contact = null;
    target.redeem = null;
    target.container_produk = null;
    target.pintu_masuk = null;
    target.pintu_keluar = null;
    target.posm_1 = null;
    target.posm_2 = null;
    target.posm_3 = null;
    target.posm_4 = null;
    target.posm_5 = null;

    // Detaching the listener ends the button's reference to the old activity through target.
    view2131296858.setOnClickListener(null);
    view2131296858 = null;

    this.target = null;
  }
}
