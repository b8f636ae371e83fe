/*
 * Connects the AddOutletNewAcitivty layout to fields of a target activity. The constructor looks
 * up each required view by id and stores it in the matching target field. It also wires click
 * listeners on image_view and bSimpan that call target.onImage() and target.onSimpan(). The two
 * clicked views are kept here so unbind() can detach their listeners. unbind() clears the target's
 * view fields and the listeners, and a second call fails because target is already null.
 */
package com.eltatia.lotte.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class AddOutletNewAcitivty_ViewBinding<T extends AddOutletNewAcitivty> implements Unbinder {
  protected T target;

  /**
   * Holds the image_view reference only so unbind() can remove its click listener.
   */
  private View view2131296792;

  /**
   * Holds the bSimpan view, which has no field on the target, for the same listener cleanup.
   */
  private View view2131296388;

  @UiThread
  public AddOutletNewAcitivty_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is missing from source or the view is not of the
    // given class, so a layout change surfaces here rather than as a later null.
    target.etKodeOutlet = Utils.findRequiredViewAsType(source, R.id.etKodeOutlet, "field 'etKodeOutlet'", EditText.class);
    target.etNamaOutlet = Utils.findRequiredViewAsType(source, R.id.etNamaOutlet, "field 'etNamaOutlet'", EditText.class);
    target.etAlamat = Utils.findRequiredViewAsType(source, R.id.etAlamat, "field 'etAlamat'", EditText.class);
    target.etKeterangan = Utils.findRequiredViewAsType(source, R.id.etKeterangan, "field 'etKeterangan'", EditText.class);
    target.spProvinsi = Utils.findRequiredViewAsType(source, R.id.spProvinsi, "field 'spProvinsi'", Spinner.class);
    target.spAreaNew = Utils.findRequiredViewAsType(source, R.id.spAreaNew, "field 'spAreaNew'", Spinner.class);
    target.spKecamatan = Utils.findRequiredViewAsType(source, R.id.spKecamatan, "field 'spKecamatan'", Spinner.class);
    target.spKelurahan = Utils.findRequiredViewAsType(source, R.id.spKelurahan, "field 'spKelurahan'", Spinner.class);
    target.spAccount = Utils.findRequiredViewAsType(source, R.id.spAccount, "field 'spAccount'", Spinner.class);
    target.spDC = Utils.findRequiredViewAsType(source, R.id.spDC, "field 'spDC'", Spinner.class);
    target.spType = Utils.findRequiredViewAsType(source, R.id.spType, "field 'spType'", Spinner.class);
    // image_view is found once as a plain View, then cast for the field and reused for the click
    // listener, so one lookup serves both the field and the onImage handler.
    view = Utils.findRequiredView(source, R.id.image_view, "field 'image_view' and method 'onImage'");
    target.image_view = Utils.castView(view, R.id.image_view, "field 'image_view'", CircleImageView.class);
    view2131296792 = view;
    // The debouncing listener suppresses rapid repeated clicks, so one tap triggers onImage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImage();
      }
    });
    // Only the click handler is wired for bSimpan; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.bSimpan, "method 'onSimpan'");
    view2131296388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSimpan();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the "still bound" flag: it is null only after a previous unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etKodeOutlet = null;
    target.etNamaOutlet = null;
    target.etAlamat = null;
    target.etKeterangan = null;
    target.spProvinsi = null;
    target.spAreaNew = null;
    target.spKecamatan = null;
    target.spKelurahan = null;
    target.spAccount = null;
    target.spDC = null;
    target.spType = null;
    target.image_view = null;

    // Removing the listeners drops the anonymous classes' references to target, so the cleared
    // activity is no longer reachable through these views.
    view2131296792.setOnClickListener(null);
    view2131296792 = null;
    view2131296388.setOnClickListener(null);
    view2131296388 = null;

    // Clearing target last makes any later unbind() hit the check above.
    this.target = null;
  }
}
