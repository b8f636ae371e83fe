/*
 * Connects the sync screen's layout to its activity. The constructor fills ten view fields of
 * target and wires eight buttons whose clicks call target's sync and remove methods. unbind clears
 * the same ten fields and eight listeners and then drops target, so a binding can be unbound only
 * once. Both methods must stay in step: a view bound in the constructor but not cleared in unbind
 * keeps the activity reachable.
 */
package com.eltatia.lotte.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.widget.LoadingView;

/**
 * The type parameter lets subclasses of SycnActivity reuse this binding; target is kept for
 * unbind.
 */
public class SycnActivity_ViewBinding<T extends SycnActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these eight fields holds one button found in the constructor, kept only so unbind can
   * remove its click listener.
   */
  private View view2131297281;

  private View view2131297282;

  private View view2131297115;

  private View view2131297113;

  private View view2131297114;

  private View view2131297116;

  private View view2131297278;

  private View view2131297279;

  /**
   * Every lookup fails with an exception that names the field or method when source lacks the id
   * or the view has another type. The layout must therefore contain all eighteen ids before this
   * runs.
   */
  @UiThread
  public SycnActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The outlet and product fields use names that differ from their layout ids (terakhir_outlet
    // feeds outletTerakhirUpdate), so renaming one side means editing only the id or the field
    // here.
    target.outletTerakhirUpdate = Utils.findRequiredViewAsType(source, R.id.terakhir_outlet, "field 'outletTerakhirUpdate'", TextView.class);
    target.outletJumlah = Utils.findRequiredViewAsType(source, R.id.outlet_tersimpan, "field 'outletJumlah'", TextView.class);
    target.spProvinsi = Utils.findRequiredViewAsType(source, R.id.spProvinsi, "field 'spProvinsi'", AutoCompleteTextView.class);
    target.productTerakhirUpdate = Utils.findRequiredViewAsType(source, R.id.terakhir_product, "field 'productTerakhirUpdate'", TextView.class);
    target.productJumlah = Utils.findRequiredViewAsType(source, R.id.product_tersimpan, "field 'productJumlah'", TextView.class);
    target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", LoadingView.class);
    target.kecamatan_tersimpan = Utils.findRequiredViewAsType(source, R.id.kecamatan_tersimpan, "field 'kecamatan_tersimpan'", TextView.class);
    target.terakhir_kecamatan = Utils.findRequiredViewAsType(source, R.id.terakhir_kecamatan, "field 'terakhir_kecamatan'", TextView.class);
    target.kelurahan_tersimpan = Utils.findRequiredViewAsType(source, R.id.kelurahan_tersimpan, "field 'kelurahan_tersimpan'", TextView.class);
    target.terakhir_kelurahan = Utils.findRequiredViewAsType(source, R.id.terakhir_kelurahan, "field 'terakhir_kelurahan'", TextView.class);
    // The local view is reused for every button and copied into its own field before the next
    // lookup replaces it.
    view = Utils.findRequiredView(source, R.id.sycn_data_outlet, "method 'onSycnOutlet'");
    view2131297281 = view;
    // The debouncing listener folds a quick run of taps into one onSycnOutlet call, so a double
    // tap does not start two syncs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSycnOutlet();
      }
    });
    view = Utils.findRequiredView(source, R.id.sycn_data_product, "method 'onSycnProduct'");
    view2131297282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSycnProduct();
      }
    });
    // The four remove buttons each call a different target method; their order here has no effect,
    // since each listener is independent.
    view = Utils.findRequiredView(source, R.id.remove_data_outlet, "method 'removeOutletAll'");
    view2131297115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeOutletAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.remove_data_kecamatan, "method 'removeKecAll'");
    view2131297113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeKecAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.remove_data_kelurahan, "method 'removeKelAll'");
    view2131297114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeKelAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.remove_data_product, "method 'removeProductAll'");
    view2131297116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeProductAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.sycn_data_kecamatan, "method 'sycn_data_kecamatan'");
    view2131297278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sycn_data_kecamatan();
      }
    });
    view = Utils.findRequiredView(source, R.id.sycn_data_kelurahan, "method 'sycn_data_kelurahan'");
    view2131297279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sycn_data_kelurahan();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and a repeated call stops here before touching the
    // cleared button fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.outletTerakhirUpdate = null;
    target.outletJumlah = null;
    target.spProvinsi = null;
    target.productTerakhirUpdate = null;
    target.productJumlah = null;
    target.loading_view = null;
    target.kecamatan_tersimpan = null;
    target.terakhir_kecamatan = null;
    target.kelurahan_tersimpan = null;
    target.terakhir_kelurahan = null;

    // Detaching each listener releases the anonymous handler holding target; the field is then
    // nulled so the view itself is not retained.
    view2131297281.setOnClickListener(null);
    view2131297281 = null;
    view2131297282.setOnClickListener(null);
    view2131297282 = null;
    view2131297115.setOnClickListener(null);
    view2131297115 = null;
    view2131297113.setOnClickListener(null);
    view2131297113 = null;
    view2131297114.setOnClickListener(null);
    view2131297114 = null;
    view2131297116.setOnClickListener(null);
    view2131297116 = null;
    view2131297278.setOnClickListener(null);
    view2131297278 = null;
    view2131297279.setOnClickListener(null);
    view2131297279 = null;

    // Nulling target last makes any later unbind call hit the check above.
    this.target = null;
  }
}
