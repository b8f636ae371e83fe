/*
 * Connects a survey screen's views and buttons to its activity. The constructor looks up each view
 * by resource id in the source hierarchy and stores it in a field of the target. It also attaches
 * debounced click listeners that call the target's add_product and kirim_data. unbind reverses all
 * of this: it nulls the fields, detaches both listeners and drops the target, so it can succeed
 * only once per binding.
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

public class SurveyWeekEndActiivty_ViewBinding<T extends SurveyWeekEndActiivty> implements Unbinder {
  protected T target;

  /**
   * Holds the add_product view so unbind can remove its click listener.
   */
  private View view2131296341;

  /**
   * Holds the kirim_data view for the same reason as the add_product view above.
   */
  private View view2131296858;

  /**
   * Must run on the main thread, because it reads views and sets listeners on them.
   */
  @UiThread
  public SurveyWeekEndActiivty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup is required and typed, so a layout missing an id, or holding the wrong view
    // class, fails here with the quoted field name rather than failing later with a null field.
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", EditText.class);
    target.off_take_qty = Utils.findRequiredViewAsType(source, R.id.off_take_qty, "field 'off_take_qty'", EditText.class);
    target.off_teke_value = Utils.findRequiredViewAsType(source, R.id.off_teke_value, "field 'off_teke_value'", EditText.class);
    target.sp_posm_display = Utils.findRequiredViewAsType(source, R.id.sp_posm_display, "field 'sp_posm_display'", FormInputSpinnerView.class);
    target.sp_new_vanue = Utils.findRequiredViewAsType(source, R.id.sp_new_vanue, "field 'sp_new_vanue'", FormInputSpinnerView.class);
    target.gimik_pre = Utils.findRequiredViewAsType(source, R.id.gimik_pre, "field 'gimik_pre'", EditText.class);
    target.gimik_med = Utils.findRequiredViewAsType(source, R.id.gimik_med, "field 'gimik_med'", EditText.class);
    target.gimik = Utils.findRequiredViewAsType(source, R.id.gimik, "field 'gimik'", EditText.class);
    target.sampling_liquid = Utils.findRequiredViewAsType(source, R.id.sampling_liquid, "field 'sampling_liquid'", EditText.class);
    target.sampling_koyo = Utils.findRequiredViewAsType(source, R.id.sampling_koyo, "field 'sampling_koyo'", EditText.class);
    target.sampling_other = Utils.findRequiredViewAsType(source, R.id.sampling_other, "field 'sampling_other'", EditText.class);
    target.biaya_perizinan = Utils.findRequiredViewAsType(source, R.id.biaya_perizinan, "field 'biaya_perizinan'", EditText.class);
    target.autoCompleteTextView1 = Utils.findRequiredViewAsType(source, R.id.autoCompleteTextView1, "field 'autoCompleteTextView1'", AutoCompleteTextView.class);
    target.con_pporduct = Utils.findRequiredViewAsType(source, R.id.con_pporduct, "field 'con_pporduct'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_product, "method 'add_product'");
    view2131296341 = view;
    // The debouncing listener turns rapid repeated taps into a single call, so one tap adds one
    // product.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.add_product();
      }
    });
    // Same wiring for the second button, whose tap calls kirim_data on the target.
    view = Utils.findRequiredView(source, R.id.kirim_data, "method 'kirim_data'");
    view2131296858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.kirim_data();
      }
    });
  }

  /**
   * Subclasses that override this must call it, or these fields and listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call ends by clearing target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.price = null;
    target.off_take_qty = null;
    target.off_teke_value = null;
    target.sp_posm_display = null;
    target.sp_new_vanue = null;
    target.gimik_pre = null;
    target.gimik_med = null;
    target.gimik = null;
    target.sampling_liquid = null;
    target.sampling_koyo = null;
    target.sampling_other = null;
    target.biaya_perizinan = null;
    target.autoCompleteTextView1 = null;
    target.con_pporduct = null;

    // The listeners capture target, so removing them keeps the views from holding the activity
    // alive.
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
    view2131296858.setOnClickListener(null);
    view2131296858 = null;

    // Cleared last, so it acts as the already-unbound marker checked above.
    this.target = null;
  }
}
