/*
 * Connects SurveyPOSMActivity to its layout: the constructor looks up each view by id in the given
 * source view, casts it to the field's type and assigns it to the activity's fields. It also
 * attaches click listeners that call image and kirim_data. A missing view or a wrong type fails at
 * construction rather than at first use. unbind reverses all of this once, clearing the fields and
 * detaching both listeners.
 */
package com.eltatia.lotte.app.survey;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;

public class SurveyPOSMActivity_ViewBinding<T extends SurveyPOSMActivity> implements Unbinder {
  protected T target;

  /**
   * The two clicked views are kept only so unbind can remove their listeners.
   */
  private View view2131296773;

  private View view2131296858;

  @UiThread
  public SurveyPOSMActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.nama_pemilik = Utils.findRequiredViewAsType(source, R.id.nama_pemilik, "field 'nama_pemilik'", EditText.class);
    target.nomer_kontak = Utils.findRequiredViewAsType(source, R.id.nomer_kontak, "field 'nomer_kontak'", EditText.class);
    target.brand = Utils.findRequiredViewAsType(source, R.id.brand, "field 'brand'", EditText.class);
    target.biaya_sewa = Utils.findRequiredViewAsType(source, R.id.biaya_sewa, "field 'biaya_sewa'", EditText.class);
    target.keterangan_lokasi = Utils.findRequiredViewAsType(source, R.id.keterangan_lokasi, "field 'keterangan_lokasi'", EditText.class);
    target.flag_chain = Utils.findRequiredViewAsType(source, R.id.flag_chain, "field 'flag_chain'", CheckBox.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", CheckBox.class);
    target.shopblind = Utils.findRequiredViewAsType(source, R.id.shopblind, "field 'shopblind'", CheckBox.class);
    target.skirting = Utils.findRequiredViewAsType(source, R.id.skirting, "field 'skirting'", CheckBox.class);
    target.blm_terpasang = Utils.findRequiredViewAsType(source, R.id.blm_terpasang, "field 'blm_terpasang'", CheckBox.class);
    target.rg_flag_chain = Utils.findRequiredViewAsType(source, R.id.rg_flag_chain, "field 'rg_flag_chain'", RadioGroup.class);
    target.rg_header = Utils.findRequiredViewAsType(source, R.id.rg_header, "field 'rg_header'", RadioGroup.class);
    target.rg_shopblind = Utils.findRequiredViewAsType(source, R.id.rg_shopblind, "field 'rg_shopblind'", RadioGroup.class);
    target.rg_skirting = Utils.findRequiredViewAsType(source, R.id.rg_skirting, "field 'rg_skirting'", RadioGroup.class);
    // The image view is found once and serves as both the image field and the click target that
    // starts the camera.
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'image'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
    view2131296773 = view;
    // The debouncing listener suppresses rapid repeated taps, so a double tap does not start two
    // captures or two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image();
      }
    });
    // kirim_data has no field; its view is held only for the listener.
    view = Utils.findRequiredView(source, R.id.kirim_data, "method 'kirim_data'");
    view2131296858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kirim_data();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nama_pemilik = null;
    target.nomer_kontak = null;
    target.brand = null;
    target.biaya_sewa = null;
    target.keterangan_lokasi = null;
    target.flag_chain = null;
    target.header = null;
    target.shopblind = null;
    target.skirting = null;
    target.blm_terpasang = null;
    target.rg_flag_chain = null;
    target.rg_header = null;
    target.rg_shopblind = null;
    target.rg_skirting = null;
    target.image = null;

    view2131296773.setOnClickListener(null);
    view2131296773 = null;
    view2131296858.setOnClickListener(null);
    view2131296858 = null;

    this.target = null;
  }
}
