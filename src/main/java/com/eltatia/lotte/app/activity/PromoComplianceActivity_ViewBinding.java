/*
 * Binds PromoComplianceActivity's views to its fields and wires two click handlers: tapping the
 * image runs iamgeView, and tapping the submit button runs onKiirmData. The constructor looks up
 * every view as required, so a missing id or a wrong view type throws at bind time. unbind clears
 * the fields and listeners, and it may run only once.
 */
package com.eltatia.lotte.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;

public class PromoComplianceActivity_ViewBinding<T extends PromoComplianceActivity> implements Unbinder {
  protected T target;

  /**
   * Views holding click listeners are kept so that unbind can detach them.
   */
  private View iamgeViewClick;
  private View kirimDataClick;

  @UiThread
  public PromoComplianceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.promo_detail = Utils.findRequiredViewAsType(source, R.id.promo_detail, "field 'promo_detail'", TextView.class);
    target.extra_diplay = Utils.findRequiredViewAsType(source, R.id.extra_diplay, "field 'extra_diplay'", RadioGroup.class);
    target.status_promo = Utils.findRequiredViewAsType(source, R.id.status_promo, "field 'status_promo'", RadioGroup.class);
    target.pop_promo = Utils.findRequiredViewAsType(source, R.id.pop_promo, "field 'pop_promo'", RadioGroup.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", EditText.class);
    // One lookup serves both the field and its click handler, so the view is fetched untyped and
    // then cast.
    view = Utils.findRequiredView(source, R.id.iamgeView, "field 'iamgeView' and method 'iamgeView'");
    target.iamgeView = Utils.castView(view, R.id.iamgeView, "field 'iamgeView'", ImageView.class);
    iamgeViewClick = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // which keeps a double tap from opening the camera or the submit dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iamgeView();
      }
    });
    target.harga_promo = Utils.findRequiredViewAsType(source, R.id.harga_promo, "field 'harga_promo'", RadioGroup.class);
    target.h = Utils.findRequiredViewAsType(source, R.id.h, "field 'h'", RadioButton.class);
    target.harga_promo_other = Utils.findRequiredViewAsType(source, R.id.harga_promo_other, "field 'harga_promo_other'", EditText.class);
    view = Utils.findRequiredView(source, R.id.kirim_data, "method 'onKiirmData'");
    kirimDataClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKiirmData();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target reference is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.promo_detail = null;
    target.extra_diplay = null;
    target.status_promo = null;
    target.pop_promo = null;
    target.note = null;
    target.iamgeView = null;
    target.harga_promo = null;
    target.h = null;
    target.harga_promo_other = null;

    // Removing the listeners releases their hold on the activity they call into.
    iamgeViewClick.setOnClickListener(null);
    iamgeViewClick = null;
    kirimDataClick.setOnClickListener(null);
    kirimDataClick = null;

    this.target = null;
  }
}
