/*
 * Binds the three count labels of OflineJustForSurveyActivity and wires debounced click listeners
 * on the three kirim views to their handler methods. Those click views have no fields in the
 * activity, so this class keeps its own references to them. unbind nulls the labels, detaches each
 * listener and drops the target; a second call throws IllegalStateException.
 */
package com.eltatia.lotte.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;

public class OflineJustForSurveyActivity_ViewBinding<T extends OflineJustForSurveyActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach this view's listener; the two fields below serve the same
   * purpose for their views.
   */
  private View viewKirimSurveyPembelian;

  private View viewKirimAbsenCi;

  private View viewKirimAbsenCo;

  @UiThread
  public OflineJustForSurveyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.absenCi = Utils.findRequiredViewAsType(source, R.id.absen_ci, "field 'absenCi'", TextView.class);
    target.absenCo = Utils.findRequiredViewAsType(source, R.id.absen_co, "field 'absenCo'", TextView.class);
    target.survey_pembelian = Utils.findRequiredViewAsType(source, R.id.survey_pembelian, "field 'survey_pembelian'", TextView.class);
    // The view variable is reused for each click target, so each value is stored in its field
    // before the next lookup reassigns it.
    view = Utils.findRequiredView(source, R.id.kirim_survey_pembelian, "method 'kirim_survey_pembelian'");
    viewKirimSurveyPembelian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kirim_survey_pembelian();
      }
    });
    view = Utils.findRequiredView(source, R.id.kirim_absen_ci, "method 'onAbsenCI'");
    viewKirimAbsenCi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAbsenCI();
      }
    });
    view = Utils.findRequiredView(source, R.id.kirim_absen_co, "method 'onAbsenCO'");
    viewKirimAbsenCo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAbsenCO();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this check catches any repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.absenCi = null;
    target.absenCo = null;
    target.survey_pembelian = null;

    viewKirimSurveyPembelian.setOnClickListener(null);
    viewKirimSurveyPembelian = null;
    viewKirimAbsenCi.setOnClickListener(null);
    viewKirimAbsenCi = null;
    viewKirimAbsenCo.setOnClickListener(null);
    viewKirimAbsenCo = null;

    this.target = null;
  }
}
