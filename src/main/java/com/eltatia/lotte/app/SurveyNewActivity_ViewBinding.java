/*
 * Binds a SurveyNewActivity's view fields and two click handlers to views found under a source
 * view, and undoes all of it in unbind. The constructor looks up each required view by ID, casts
 * it to the field's type, and attaches debounced click listeners that call openCamera and sendData
 * on the target. unbind nulls those fields, detaches both listeners and drops the target, so it
 * can run only once per binding.
 */
package com.eltatia.lotte.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SurveyNewActivity_ViewBinding<T extends SurveyNewActivity> implements Unbinder {
  /**
   * Held so unbind can clear the fields; it is set to null at the end of unbind, and that is what
   * the second-call check tests.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on the image view.
   */
  private View imageViewClickView;

  private View bNextClickView;

  @UiThread
  public SurveyNewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is missing or the view is not of the given class, and the
    // quoted string names the field in that error.
    target.tvNamaToko = Utils.findRequiredViewAsType(source, R.id.tvNamaToko, "field 'tvNamaToko'", TextView.class);
    target.tvAlamat = Utils.findRequiredViewAsType(source, R.id.tvAlamat, "field 'tvAlamat'", TextView.class);
    target.tvProvinsi = Utils.findRequiredViewAsType(source, R.id.tvProvinsi, "field 'tvProvinsi'", TextView.class);
    target.tvKota = Utils.findRequiredViewAsType(source, R.id.tvKota, "field 'tvKota'", TextView.class);
    target.tvTipeOutlet = Utils.findRequiredViewAsType(source, R.id.tvTipeOutlet, "field 'tvTipeOutlet'", TextView.class);
    target.spPengambilan = Utils.findRequiredViewAsType(source, R.id.spPengambilan, "field 'spPengambilan'", Spinner.class);
    target.volumeOrder = Utils.findRequiredViewAsType(source, R.id.volume_order, "field 'volumeOrder'", EditText.class);
    target.etStiker = Utils.findRequiredViewAsType(source, R.id.etStiker, "field 'etStiker'", EditText.class);
    target.etShopblind = Utils.findRequiredViewAsType(source, R.id.etShopblind, "field 'etShopblind'", EditText.class);
    target.etCounterTop = Utils.findRequiredViewAsType(source, R.id.etCounterTop, "field 'etCounterTop'", EditText.class);
    target.spProdukDominan = Utils.findRequiredViewAsType(source, R.id.spProdukDominan, "field 'spProdukDominan'", Spinner.class);
    target.LL3 = Utils.findRequiredViewAsType(source, R.id.LL3, "field 'LL3'", LinearLayout.class);
    // The image view is both a field and a click target, so it is found once as a plain View, then
    // cast for the field and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.imageView1, "field 'imageView' and method 'openCamera'");
    target.imageView = Utils.castView(view, R.id.imageView1, "field 'imageView'", ImageView.class);
    imageViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openCamera();
      }
    });
    // bNext has no field on the target; only its view is kept, so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.bNext, "method 'sendData'");
    bNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sendData();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNamaToko = null;
    target.tvAlamat = null;
    target.tvProvinsi = null;
    target.tvKota = null;
    target.tvTipeOutlet = null;
    target.spPengambilan = null;
    target.volumeOrder = null;
    target.etStiker = null;
    target.etShopblind = null;
    target.etCounterTop = null;
    target.spProdukDominan = null;
    target.LL3 = null;
    target.imageView = null;

    // Removing the listeners stops these views from holding the anonymous classes that refer to
    // the target.
    imageViewClickView.setOnClickListener(null);
    imageViewClickView = null;
    bNextClickView.setOnClickListener(null);
    bNextClickView = null;

    this.target = null;
  }
}
