/*
 * Connects a SurveyVendingMechineActiivty to its layout. It looks up each required view under the
 * given root, assigns it to the matching field on the target, and sends clicks on image and
 * kirim_data to the methods with those names. unbind reverses this: it nulls every field, detaches
 * both listeners and marks the binding cleared, so a second call throws.
 */
package com.eltatia.lotte.app.survey;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.widget.FormInputSpinnerView;

public class SurveyVendingMechineActiivty_ViewBinding<T extends SurveyVendingMechineActiivty> implements Unbinder {
  protected T target;

  /**
   * The image view, kept so unbind can remove its click listener.
   */
  private View view2131296773;

  /**
   * The kirim_data view, kept for the same reason.
   */
  private View view2131296858;

  @UiThread
  public SurveyVendingMechineActiivty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // This one view serves both as the image field and as the click source for image(); castView
    // fails if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'image'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
    view2131296773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image();
      }
    });
    // Each findRequiredViewAsType throws when the id is missing under source or the view has
    // another type, so the layout must contain all of these views.
    target.tipe_mesin = Utils.findRequiredViewAsType(source, R.id.tipe_mesin, "field 'tipe_mesin'", RadioGroup.class);
    target.branding_striker = Utils.findRequiredViewAsType(source, R.id.branding_striker, "field 'branding_striker'", EditText.class);
    target.container_iklan = Utils.findRequiredViewAsType(source, R.id.container_iklan, "field 'container_iklan'", LinearLayout.class);
    target.sistem_pembayaran = Utils.findRequiredViewAsType(source, R.id.sistem_pembayaran, "field 'sistem_pembayaran'", RadioGroup.class);
    target.operator = Utils.findRequiredViewAsType(source, R.id.operator, "field 'operator'", FormInputSpinnerView.class);
    target.jenis_mesin = Utils.findRequiredViewAsType(source, R.id.jenis_mesin, "field 'jenis_mesin'", FormInputSpinnerView.class);
    target.tipe_mesin_other = Utils.findRequiredViewAsType(source, R.id.tipe_mesin_other, "field 'tipe_mesin_other'", EditText.class);
    target.payment_other = Utils.findRequiredViewAsType(source, R.id.payment_other, "field 'payment_other'", EditText.class);
    target.iklan1 = Utils.findRequiredViewAsType(source, R.id.iklan1, "field 'iklan1'", EditText.class);
    target.iklan2 = Utils.findRequiredViewAsType(source, R.id.iklan2, "field 'iklan2'", EditText.class);
    target.iklan3 = Utils.findRequiredViewAsType(source, R.id.iklan3, "field 'iklan3'", EditText.class);
    target.iklan4 = Utils.findRequiredViewAsType(source, R.id.iklan4, "field 'iklan4'", EditText.class);
    target.iklan5 = Utils.findRequiredViewAsType(source, R.id.iklan5, "field 'iklan5'", EditText.class);
    target.iklan6 = Utils.findRequiredViewAsType(source, R.id.iklan6, "field 'iklan6'", EditText.class);
    target.iklan7 = Utils.findRequiredViewAsType(source, R.id.iklan7, "field 'iklan7'", EditText.class);
    target.iklan8 = Utils.findRequiredViewAsType(source, R.id.iklan8, "field 'iklan8'", EditText.class);
    target.iklan9 = Utils.findRequiredViewAsType(source, R.id.iklan9, "field 'iklan9'", EditText.class);
    target.iklan10 = Utils.findRequiredViewAsType(source, R.id.iklan10, "field 'iklan10'", EditText.class);
    target.iklan11 = Utils.findRequiredViewAsType(source, R.id.iklan11, "field 'iklan11'", EditText.class);
    target.iklan12 = Utils.findRequiredViewAsType(source, R.id.iklan12, "field 'iklan12'", EditText.class);
    // The ids here differ from the field names: lainnya is taken from R.id.j and led from R.id.g,
    // so renaming either side must keep this pairing.
    target.lainnya = Utils.findRequiredViewAsType(source, R.id.j, "field 'lainnya'", RadioButton.class);
    target.led = Utils.findRequiredViewAsType(source, R.id.g, "field 'led'", RadioButton.class);
    // Only a click handler is bound here; no field keeps this view other than the one used for
    // unbinding.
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
    // Once this.target is null, any further unbind call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.tipe_mesin = null;
    target.branding_striker = null;
    target.container_iklan = null;
    target.sistem_pembayaran = null;
    target.operator = null;
    target.jenis_mesin = null;
    target.tipe_mesin_other = null;
    target.payment_other = null;
    target.iklan1 = null;
    target.iklan2 = null;
    target.iklan3 = null;
    target.iklan4 = null;
    target.iklan5 = null;
    target.iklan6 = null;
    target.iklan7 = null;
    target.iklan8 = null;
    target.iklan9 = null;
    target.iklan10 = null;
    target.iklan11 = null;
    target.iklan12 = null;
    target.lainnya = null;
    target.led = null;

    // Detaches both listeners before dropping the view references, so the old views no longer call
    // back into the target.
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
    view2131296858.setOnClickListener(null);
    view2131296858 = null;

    this.target = null;
  }
}
