/*
 * Connects SamplingCustomerActivity's annotated fields and its send handler to views found under a
 * given root view. The constructor looks up each view by id, assigns it to the activity field and
 * gives the kirim_data view a click listener that calls onKirim. unbind reverses this: it nulls
 * every field, detaches that listener and clears the target, so a second call throws
 * IllegalStateException.
 */
package com.eltatia.lotte.app.stockproduct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;

public class SamplingCustomerActivity_ViewBinding<T extends SamplingCustomerActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener it set.
   */
  private View view2131296858;

  @UiThread
  public SamplingCustomerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // that error.
    target.etNama = Utils.findRequiredViewAsType(source, R.id.etNama, "field 'etNama'", EditText.class);
    target.etAlamat = Utils.findRequiredViewAsType(source, R.id.etAlamat, "field 'etAlamat'", EditText.class);
    target.etNoHp = Utils.findRequiredViewAsType(source, R.id.etNoHp, "field 'etNoHp'", EditText.class);
    target.etUmur = Utils.findRequiredViewAsType(source, R.id.etUmur, "field 'etUmur'", EditText.class);
    target.etKeterangan = Utils.findRequiredViewAsType(source, R.id.etKeterangan, "field 'etKeterangan'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.autoCompleteTextView1 = Utils.findRequiredViewAsType(source, R.id.autoCompleteTextView1, "field 'autoCompleteTextView1'", AutoCompleteTextView.class);
    target.autoCompleteTextView1_old = Utils.findRequiredViewAsType(source, R.id.autoCompleteTextView1_old, "field 'autoCompleteTextView1_old'", AutoCompleteTextView.class);
    target.etQlt = Utils.findRequiredViewAsType(source, R.id.etQlt, "field 'etQlt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.kirim_data, "method 'onKirim'");
    view2131296858 = view;
    // A debouncing listener drops clicks that follow immediately after one already handled, so a
    // double tap does not start onKirim twice.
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
    // target is nulled at the end of unbind, which makes a repeated call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etNama = null;
    target.etAlamat = null;
    target.etNoHp = null;
    target.etUmur = null;
    target.etKeterangan = null;
    target.etEmail = null;
    target.autoCompleteTextView1 = null;
    target.autoCompleteTextView1_old = null;
    target.etQlt = null;

    view2131296858.setOnClickListener(null);
    view2131296858 = null;

    this.target = null;
  }
}
