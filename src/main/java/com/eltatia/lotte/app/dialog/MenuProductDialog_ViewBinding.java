/*
 * Attaches a click listener to each of fifteen menu views in the dialog's layout, and each
 * listener forwards to the matching no-argument handler on the target dialog. No views are written
 * into the target. The views are held in this object's fields only so unbind() can remove every
 * listener and then clear the target reference, which makes a second unbind() throw.
 */
package com.eltatia.lotte.app.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;

public class MenuProductDialog_ViewBinding<T extends MenuProductDialog> implements Unbinder {
  /**
   * Non-null from construction until unbind(); the null check in unbind() relies on this.
   */
  protected T target;

  /**
   * One field per bound view, in the same order as the bindings in the constructor and the release
   * steps in unbind().
   */
  private View closeView;
  private View openEndingStockView;
  private View averageSalesView;
  private View samplingKonsumenView;
  private View oosView;
  private View surveyHargaView;
  private View visibilityView;
  private View toView;
  private View expiredView;
  private View siView;
  private View competitorView;
  private View faceShareView;
  private View promoActivityView;
  private View daftarKerjaView;
  private View backToHomeView;

  @UiThread
  public MenuProductDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the quoted text is used in that error to name
    // the handler that needed the view.
    view = Utils.findRequiredView(source, R.id.close, "method 'onClose'");
    closeView = view;
    // DebouncingOnClickListener filters out a second quick tap, so the handler does not run twice
    // for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });

    // The handlers bound from here through the promo activity button all end in openMenu with
    // different module codes, so each one starts the outlet chooser.
    view = Utils.findRequiredView(source, R.id.ope_ending_button, "method 'onOpenEndingStock'");
    openEndingStockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenEndingStock();
      }
    });

    view = Utils.findRequiredView(source, R.id.avarage_sales, "method 'onAverageSales'");
    averageSalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAverageSales();
      }
    });

    view = Utils.findRequiredView(source, R.id.sampling_konsumen, "method 'onSamplingKonsumen'");
    samplingKonsumenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSamplingKonsumen();
      }
    });

    view = Utils.findRequiredView(source, R.id.oos_button, "method 'onOos'");
    oosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOos();
      }
    });

    view = Utils.findRequiredView(source, R.id.survey_harga, "method 'onSurveyHarga'");
    surveyHargaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSurveyHarga();
      }
    });

    view = Utils.findRequiredView(source, R.id.visibility_button, "method 'onVisibility'");
    visibilityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVisibility();
      }
    });

    // The tracking orders view maps to onTO, which passes the code "to".
    view = Utils.findRequiredView(source, R.id.tracking_orders, "method 'onTO'");
    toView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTO();
      }
    });

    view = Utils.findRequiredView(source, R.id.expired_date, "method 'onExpired'");
    expiredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpired();
      }
    });

    view = Utils.findRequiredView(source, R.id.si_button, "method 'onSI'");
    siView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSI();
      }
    });

    view = Utils.findRequiredView(source, R.id.competitor_button, "method 'onCompetitorACtivity'");
    competitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompetitorACtivity();
      }
    });

    view = Utils.findRequiredView(source, R.id.face_share_button, "method 'onFaceShareClick'");
    faceShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFaceShareClick();
      }
    });

    view = Utils.findRequiredView(source, R.id.promo_activity, "method 'onPromoActivity'");
    promoActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPromoActivity();
      }
    });

    // This view calls onDaftarKerja, which opens the work list screen instead of going through
    // openMenu.
    view = Utils.findRequiredView(source, R.id.daftar_kerja_button, "method 'onDaftarKerja'");
    daftarKerjaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDaftarKerja();
      }
    });

    // Back-to-home only notifies the dialog's listener, if one is set.
    view = Utils.findRequiredView(source, R.id.back_to_home, "method 'onBackToHome'");
    backToHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackToHome();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second release. Without it, the calls below would hit null fields and fail
    // with a NullPointerException instead of this message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each listener is removed before its field is cleared, because the field is the only handle
    // this object has to the view.
    closeView.setOnClickListener(null);
    closeView = null;
    openEndingStockView.setOnClickListener(null);
    openEndingStockView = null;
    averageSalesView.setOnClickListener(null);
    averageSalesView = null;
    samplingKonsumenView.setOnClickListener(null);
    samplingKonsumenView = null;
    oosView.setOnClickListener(null);
    oosView = null;
    surveyHargaView.setOnClickListener(null);
    surveyHargaView = null;
    visibilityView.setOnClickListener(null);
    visibilityView = null;
    toView.setOnClickListener(null);
    toView = null;
    expiredView.setOnClickListener(null);
    expiredView = null;
    siView.setOnClickListener(null);
    siView = null;
    competitorView.setOnClickListener(null);
    competitorView = null;
    faceShareView.setOnClickListener(null);
    faceShareView = null;
    promoActivityView.setOnClickListener(null);
    promoActivityView = null;
    daftarKerjaView.setOnClickListener(null);
    daftarKerjaView = null;
    backToHomeView.setOnClickListener(null);
    backToHomeView = null;

    // Clearing the target marks the binding as released, for the check at the top of this method.
    this.target = null;
  }
}
