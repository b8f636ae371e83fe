/*
 * Connects the survey screen's layout to its activity. The constructor looks up each required view
 * in source and stores it in the matching field of target. It also attaches click handlers to the
 * add-product and send buttons, which call back into target. unbind reverses this by clearing
 * those fields and the two listeners, and it works only once per binding.
 */
package com.eltatia.lotte.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.widget.FormInputSpinnerView;

/**
 * T lets a subclass of SurveyWeekdaysActivity be bound by the same code; target is kept so unbind
 * can reach the same object it filled.
 */
public class SurveyWeekdaysActivity_ViewBinding<T extends SurveyWeekdaysActivity> implements Unbinder {
  protected T target;

  /**
   * The two button views are held only so unbind can detach their listeners; each is captured
   * right after its lookup.
   */
  private View view2131296341;

  private View view2131296858;

  /**
   * Each lookup fails with an exception naming the field or method when source lacks the id or the
   * view has another type, so a layout change shows up at bind time rather than as a null field
   * later.
   */
  @UiThread
  public SurveyWeekdaysActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", EditText.class);
    target.off_take_qty = Utils.findRequiredViewAsType(source, R.id.off_take_qty, "field 'off_take_qty'", EditText.class);
    target.off_teke_value = Utils.findRequiredViewAsType(source, R.id.off_teke_value, "field 'off_teke_value'", EditText.class);
    target.sp_reason = Utils.findRequiredViewAsType(source, R.id.sp_reason, "field 'sp_reason'", FormInputSpinnerView.class);
    target.sp_payment = Utils.findRequiredViewAsType(source, R.id.sp_payment, "field 'sp_payment'", FormInputSpinnerView.class);
    target.sp_posm_terpasang = Utils.findRequiredViewAsType(source, R.id.sp_posm_terpasang, "field 'sp_posm_terpasang'", FormInputSpinnerView.class);
    target.sp_posm_not_displya_reason = Utils.findRequiredViewAsType(source, R.id.sp_posm_not_displya_reason, "field 'sp_posm_not_displya_reason'", FormInputSpinnerView.class);
    target.premium_gimic = Utils.findRequiredViewAsType(source, R.id.premium_gimic, "field 'premium_gimic'", EditText.class);
    target.medium_gimic = Utils.findRequiredViewAsType(source, R.id.medium_gimic, "field 'medium_gimic'", EditText.class);
    target.sampling_liquid = Utils.findRequiredViewAsType(source, R.id.sampling_liquid, "field 'sampling_liquid'", EditText.class);
    target.sampling_deo = Utils.findRequiredViewAsType(source, R.id.sampling_deo, "field 'sampling_deo'", EditText.class);
    target.sampling_soap = Utils.findRequiredViewAsType(source, R.id.sampling_soap, "field 'sampling_soap'", EditText.class);
    target.sampling_koyo = Utils.findRequiredViewAsType(source, R.id.sampling_koyo, "field 'sampling_koyo'", EditText.class);
    target.sampling_other = Utils.findRequiredViewAsType(source, R.id.sampling_other, "field 'sampling_other'", EditText.class);
    target.autoCompleteTextView1 = Utils.findRequiredViewAsType(source, R.id.autoCompleteTextView1, "field 'autoCompleteTextView1'", AutoCompleteTextView.class);
    target.con_pporduct = Utils.findRequiredViewAsType(source, R.id.con_pporduct, "field 'con_pporduct'", LinearLayout.class);
    // The local view is reused for every button, so each result is copied into its own field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.add_product, "method 'add_product'");
    view2131296341 = view;
    // The debouncing listener turns a quick burst of taps into a single call of add_product.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add_product();
      }
    });
    view = Utils.findRequiredView(source, R.id.kirim_data, "method 'kirim_data'");
    view2131296858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kirim_data();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; a second call throws here instead of failing on a
    // null button field below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.price = null;
    target.off_take_qty = null;
    target.off_teke_value = null;
    target.sp_reason = null;
    target.sp_payment = null;
    target.sp_posm_terpasang = null;
    target.sp_posm_not_displya_reason = null;
    target.premium_gimic = null;
    target.medium_gimic = null;
    target.sampling_liquid = null;
    target.sampling_deo = null;
    target.sampling_soap = null;
    target.sampling_koyo = null;
    target.sampling_other = null;
    target.autoCompleteTextView1 = null;
    target.con_pporduct = null;

    // Removing the listeners drops the anonymous handlers that hold target, so the views no longer
    // keep the activity reachable.
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
    view2131296858.setOnClickListener(null);
    view2131296858 = null;

    // Clearing target last marks this binding as spent for the check at the top.
    this.target = null;
  }
}
