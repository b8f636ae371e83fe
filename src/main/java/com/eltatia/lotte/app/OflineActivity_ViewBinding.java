/*
 * Connects OflineActivity's fields and send buttons to the views of its layout. The constructor
 * first fills the target's text views and container layouts. It then gives each kirim button a
 * debounced listener that calls a method on target; eleven buttons share onSPClick and the rest
 * each have their own handler. Each button view is kept in a private field, because unbind needs
 * it to take the listener off again. unbind nulls the target's fields, clears every listener and
 * finally drops target, so it may run only once.
 */
package com.eltatia.lotte.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds 35 target fields and 28 click listeners of OflineActivity. Every binding here has a
 * matching clear in unbind(), so adding one means adding both.
 */
public class OflineActivity_ViewBinding<T extends OflineActivity> implements Unbinder {
    /**
     * The bound activity. It becomes null once unbind has run, and that null is how a second
     * unbind is detected.
     */
    protected T target;

    /**
     * Each of these fields holds one button found in the constructor so unbind can remove its
     * listener. This one holds kirim_survey_harga, whose clicks go to onSurveyHarga.
     */
    private View view2131296875;

    /**
     * Holds kirim_absen_ci; its clicks go to onAbsenCI.
     */
    private View view2131296854;

    /**
     * Holds kirim_survey; its clicks go to kirimSurvey.
     */
    private View view2131296874;

    /**
     * Holds kirim_tracking_orders; its clicks go to onTO.
     */
    private View view2131296882;

    /**
     * Holds kirim_sf, one of the buttons handled by onSPClick.
     */
    private View view2131296872;

    /**
     * Holds kirim_sa, handled by onSPClick.
     */
    private View view2131296868;

    /**
     * Holds kirim_oos, handled by onSPClick.
     */
    private View view2131296864;

    /**
     * Holds kirim_so, handled by onSPClick.
     */
    private View view2131296873;

    /**
     * Holds kirim_expired, handled by onSPClick.
     */
    private View view2131296860;

    /**
     * Holds kirim_absen_co; its clicks go to onAbsenCO.
     */
    private View view2131296855;

    /**
     * Holds kirim_sell_in, handled by onSPClick.
     */
    private View view2131296871;

    /**
     * Holds kirim_visibility, handled by onSPClick.
     */
    private View view2131296883;

    /**
     * Holds kirim_po_activity, handled by onSPClick.
     */
    private View view2131296865;

    /**
     * Holds kirim_avarage_sales, handled by onSPClick.
     */
    private View view2131296857;

    /**
     * Holds kirim_sales_by_print_out, handled by onSPClick.
     */
    private View view2131296869;

    /**
     * Holds kirim_activation; its clicks go to the target method of the same name.
     */
    private View view2131296856;

    /**
     * Holds kirim_promo_audit; its clicks go to the target method of the same name.
     */
    private View view2131296866;

    /**
     * Holds kirim_survey_weekend; its clicks go to the target method of the same name.
     */
    private View view2131296881;

    /**
     * Holds kirim_survey_week_days; its clicks go to the target method of the same name.
     */
    private View view2131296880;

    /**
     * Holds kirim_survey_rekap_stock; its clicks go to the target method of the same name.
     */
    private View view2131296878;

    /**
     * Holds kirim_survey_posm; its clicks go to the target method of the same name.
     */
    private View view2131296877;

    /**
     * Holds kirim_sampling_konsument; its clicks go to onSamplingKomsumen.
     */
    private View view2131296870;

    /**
     * Holds kirim_survey_vending_mecine; its clicks go to the target method of the same name.
     */
    private View view2131296879;

    /**
     * Holds kirim_komptetiro; its clicks go to onKirimCompetitor.
     */
    private View view2131296863;

    /**
     * Holds kirim_dokumentasi; its clicks go to onKirimDokumentasi.
     */
    private View view2131296859;

    /**
     * Holds kirim_face_share; its clicks go to onFaceShare.
     */
    private View view2131296861;

    /**
     * Holds kirim_promotion; its clicks go to onPromotion.
     */
    private View view2131296867;

    /**
     * Holds kirim_sell_out, the last of the buttons handled by onSPClick.
     */
    private View view2131296884;

    @UiThread
    public OflineActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws if source lacks the id or the view has a different class, so the
        // layout must contain every id below. The quoted text only names the field in that error
        // message.
        target.stock_product_container = Utils.findRequiredViewAsType(source, R.id.stock_product_container, "field 'stock_product_container'", LinearLayout.class);
        target.container_surve_vending = Utils.findRequiredViewAsType(source, R.id.container_surve_vending, "field 'container_surve_vending'", LinearLayout.class);
        target.container_surve_posm = Utils.findRequiredViewAsType(source, R.id.container_surve_posm, "field 'container_surve_posm'", LinearLayout.class);
        target.absenCi = Utils.findRequiredViewAsType(source, R.id.absen_ci, "field 'absenCi'", TextView.class);
        target.absenCo = Utils.findRequiredViewAsType(source, R.id.absen_co, "field 'absenCo'", TextView.class);
        target.survey_rekap_stock = Utils.findRequiredViewAsType(source, R.id.survey_rekap_stock, "field 'survey_rekap_stock'", TextView.class);
        target.dokumentasi = Utils.findRequiredViewAsType(source, R.id.dokumentasi, "field 'dokumentasi'", TextView.class);
        target.promotion = Utils.findRequiredViewAsType(source, R.id.promotion, "field 'promotion'", TextView.class);
        target.survey_harga = Utils.findRequiredViewAsType(source, R.id.survey_harga, "field 'survey_harga'", TextView.class);
        target.sa = Utils.findRequiredViewAsType(source, R.id.sa, "field 'sa'", TextView.class);
        target.oos = Utils.findRequiredViewAsType(source, R.id.oos, "field 'oos'", TextView.class);
        target.so = Utils.findRequiredViewAsType(source, R.id.so, "field 'so'", TextView.class);
        // Field names and ids do not always match: the field si is filled from the id sell_in.
        target.si = Utils.findRequiredViewAsType(source, R.id.sell_in, "field 'si'", TextView.class);
        target.sellOut = Utils.findRequiredViewAsType(source, R.id.sell_out, "field 'sellOut'", TextView.class);
        target.expired = Utils.findRequiredViewAsType(source, R.id.expired, "field 'expired'", TextView.class);
        target.izin = Utils.findRequiredViewAsType(source, R.id.izin, "field 'izin'", TextView.class);
        target.sf = Utils.findRequiredViewAsType(source, R.id.sf, "field 'sf'", TextView.class);
        target.visibility = Utils.findRequiredViewAsType(source, R.id.visibility, "field 'visibility'", TextView.class);
        target.survey = Utils.findRequiredViewAsType(source, R.id.survey, "field 'survey'", TextView.class);
        target.sales_by_print_out = Utils.findRequiredViewAsType(source, R.id.sales_by_print_out, "field 'sales_by_print_out'", TextView.class);
        target.promo_audit = Utils.findRequiredViewAsType(source, R.id.promo_audit, "field 'promo_audit'", TextView.class);
        target.activation = Utils.findRequiredViewAsType(source, R.id.activation, "field 'activation'", TextView.class);
        target.competitor = Utils.findRequiredViewAsType(source, R.id.competitor, "field 'competitor'", TextView.class);
        target.faceShare = Utils.findRequiredViewAsType(source, R.id.face_share, "field 'faceShare'", TextView.class);
        target.tracingOrders = Utils.findRequiredViewAsType(source, R.id.tracing_orders, "field 'tracingOrders'", TextView.class);
        // The field samplingKomsumen is filled from the id sampling_konsumnet. Its send button
        // further down uses a different id, kirim_sampling_konsument.
        target.samplingKomsumen = Utils.findRequiredViewAsType(source, R.id.sampling_konsumnet, "field 'samplingKomsumen'", TextView.class);
        target.poActivity = Utils.findRequiredViewAsType(source, R.id.po_activity, "field 'poActivity'", TextView.class);
        target.avarageSales = Utils.findRequiredViewAsType(source, R.id.avarage_sales, "field 'avarageSales'", TextView.class);
        target.surve_posm = Utils.findRequiredViewAsType(source, R.id.surve_posm, "field 'surve_posm'", TextView.class);
        target.survey_vending_mecine = Utils.findRequiredViewAsType(source, R.id.survey_vending_mecine, "field 'survey_vending_mecine'", TextView.class);
        target.survey_weekend = Utils.findRequiredViewAsType(source, R.id.survey_weekend, "field 'survey_weekend'", TextView.class);
        target.survey_week_days = Utils.findRequiredViewAsType(source, R.id.survey_week_days, "field 'survey_week_days'", TextView.class);
        // The last three lookups fill container layouts rather than text views.
        target.container_nivea = Utils.findRequiredViewAsType(source, R.id.container_nivea, "field 'container_nivea'", LinearLayout.class);
        target.con_survey_kep_stock = Utils.findRequiredViewAsType(source, R.id.con_survey_kep_stock, "field 'con_survey_kep_stock'", LinearLayout.class);
        target.cont_sales_by_print_out = Utils.findRequiredViewAsType(source, R.id.cont_sales_by_print_out, "field 'cont_sales_by_print_out'", LinearLayout.class);
        // The local view is reused for every button. Each lookup result is copied into that
        // button's own field before the next lookup overwrites it.
        View view;
        // The next eleven buttons share onSPClick and pass the clicked view, so onSPClick must tell
        // them apart by that view's id.
        view = Utils.findRequiredView(source, R.id.kirim_visibility, "method 'onSPClick'");
        view2131296883 = view;
        // The debouncing listener hands the tapped view on as p0 and ignores taps that come before
        // the previous tap has been handled, so a quick double tap sends only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSPClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.kirim_so, "method 'onSPClick'");
        view2131296873 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSPClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.kirim_sa, "method 'onSPClick'");
        view2131296868 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSPClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.kirim_oos, "method 'onSPClick'");
        view2131296864 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSPClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.kirim_sell_in, "method 'onSPClick'");
        view2131296871 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSPClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.kirim_expired, "method 'onSPClick'");
        view2131296860 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSPClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.kirim_sf, "method 'onSPClick'");
        view2131296872 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSPClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.kirim_avarage_sales, "method 'onSPClick'");
        view2131296857 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSPClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.kirim_po_activity, "method 'onSPClick'");
        view2131296865 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSPClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.kirim_sales_by_print_out, "method 'onSPClick'");
        view2131296869 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSPClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.kirim_sell_out, "method 'onSPClick'");
        view2131296884 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSPClick(p0);
            }
        });
        // From here on, each button calls its own handler with no argument, so the tapped view is
        // not passed along.
        view = Utils.findRequiredView(source, R.id.kirim_activation, "method 'kirim_activation'");
        view2131296856 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.kirim_activation();
            }
        });
        view = Utils.findRequiredView(source, R.id.kirim_promo_audit, "method 'kirim_promo_audit'");
        view2131296866 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.kirim_promo_audit();
            }
        });
        view = Utils.findRequiredView(source, R.id.kirim_survey_weekend, "method 'kirim_survey_weekend'");
        view2131296881 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.kirim_survey_weekend();
            }
        });
        view = Utils.findRequiredView(source, R.id.kirim_survey_week_days, "method 'kirim_survey_week_days'");
        view2131296880 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.kirim_survey_week_days();
            }
        });
        view = Utils.findRequiredView(source, R.id.kirim_survey_rekap_stock, "method 'kirim_survey_rekap_stock'");
        view2131296878 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.kirim_survey_rekap_stock();
            }
        });
        // Handler names do not always follow the ids: kirim_sampling_konsument calls
        // onSamplingKomsumen, kirim_komptetiro calls onKirimCompetitor and kirim_tracking_orders
        // calls onTO.
        view = Utils.findRequiredView(source, R.id.kirim_sampling_konsument, "method 'onSamplingKomsumen'");
        view2131296870 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSamplingKomsumen();
            }
        });
        view = Utils.findRequiredView(source, R.id.kirim_survey_posm, "method 'kirim_survey_posm'");
        view2131296877 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.kirim_survey_posm();
            }
        });
        view = Utils.findRequiredView(source, R.id.kirim_survey_vending_mecine, "method 'kirim_survey_vending_mecine'");
        view2131296879 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.kirim_survey_vending_mecine();
            }
        });
        view = Utils.findRequiredView(source, R.id.kirim_survey_harga, "method 'onSurveyHarga'");
        view2131296875 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSurveyHarga();
            }
        });
        view = Utils.findRequiredView(source, R.id.kirim_komptetiro, "method 'onKirimCompetitor'");
        view2131296863 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onKirimCompetitor();
            }
        });
        view = Utils.findRequiredView(source, R.id.kirim_dokumentasi, "method 'onKirimDokumentasi'");
        view2131296859 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onKirimDokumentasi();
            }
        });
        view = Utils.findRequiredView(source, R.id.kirim_face_share, "method 'onFaceShare'");
        view2131296861 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFaceShare();
            }
        });
        view = Utils.findRequiredView(source, R.id.kirim_promotion, "method 'onPromotion'");
        view2131296867 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPromotion();
            }
        });
        view = Utils.findRequiredView(source, R.id.kirim_survey, "method 'kirimSurvey'");
        view2131296874 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.kirimSurvey();
            }
        });
        // The check-in and check-out buttons come last, with kirim_tracking_orders between them.
        // Each lookup stands alone, so this order has no effect on the result.
        view = Utils.findRequiredView(source, R.id.kirim_absen_ci, "method 'onAbsenCI'");
        view2131296854 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAbsenCI();
            }
        });
        view = Utils.findRequiredView(source, R.id.kirim_tracking_orders, "method 'onTO'");
        view2131296882 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTO();
            }
        });
        view = Utils.findRequiredView(source, R.id.kirim_absen_co, "method 'onAbsenCO'");
        view2131296855 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAbsenCO();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // On a second call the target reference is already null, so this throws instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls the same fields, in the same order, that the constructor set, so the activity
        // keeps no references to its views after unbinding.
        target.stock_product_container = null;
        target.container_surve_vending = null;
        target.container_surve_posm = null;
        target.absenCi = null;
        target.absenCo = null;
        target.survey_rekap_stock = null;
        target.dokumentasi = null;
        target.promotion = null;
        target.survey_harga = null;
        target.sa = null;
        target.oos = null;
        target.so = null;
        target.si = null;
        target.sellOut = null;
        target.expired = null;
        target.izin = null;
        target.sf = null;
        target.visibility = null;
        target.survey = null;
        target.sales_by_print_out = null;
        target.promo_audit = null;
        target.activation = null;
        target.competitor = null;
        target.faceShare = null;
        target.tracingOrders = null;
        target.samplingKomsumen = null;
        target.poActivity = null;
        target.avarageSales = null;
        target.surve_posm = null;
        target.survey_vending_mecine = null;
        target.survey_weekend = null;
        target.survey_week_days = null;
        target.container_nivea = null;
        target.con_survey_kep_stock = null;
        target.cont_sales_by_print_out = null;

        // Each listener is removed before its stored view is forgotten, so the view can no longer
        // call back into an unbound target. The order follows the order in which the constructor
        // bound them.
        view2131296883.setOnClickListener(null);
        view2131296883 = null;
        view2131296873.setOnClickListener(null);
        view2131296873 = null;
        view2131296868.setOnClickListener(null);
        view2131296868 = null;
        view2131296864.setOnClickListener(null);
        view2131296864 = null;
        view2131296871.setOnClickListener(null);
        view2131296871 = null;
        view2131296860.setOnClickListener(null);
        view2131296860 = null;
        view2131296872.setOnClickListener(null);
        view2131296872 = null;
        view2131296857.setOnClickListener(null);
        view2131296857 = null;
        view2131296865.setOnClickListener(null);
        view2131296865 = null;
        view2131296869.setOnClickListener(null);
        view2131296869 = null;
        view2131296884.setOnClickListener(null);
        view2131296884 = null;
        view2131296856.setOnClickListener(null);
        view2131296856 = null;
        view2131296866.setOnClickListener(null);
        view2131296866 = null;
        view2131296881.setOnClickListener(null);
        view2131296881 = null;
        view2131296880.setOnClickListener(null);
        view2131296880 = null;
        view2131296878.setOnClickListener(null);
        view2131296878 = null;
        view2131296870.setOnClickListener(null);
        view2131296870 = null;
        view2131296877.setOnClickListener(null);
        view2131296877 = null;
        view2131296879.setOnClickListener(null);
        view2131296879 = null;
        view2131296875.setOnClickListener(null);
        view2131296875 = null;
        view2131296863.setOnClickListener(null);
        view2131296863 = null;
        view2131296859.setOnClickListener(null);
        view2131296859 = null;
        view2131296861.setOnClickListener(null);
        view2131296861 = null;
        view2131296867.setOnClickListener(null);
        view2131296867 = null;
        view2131296874.setOnClickListener(null);
        view2131296874 = null;
        view2131296854.setOnClickListener(null);
        view2131296854 = null;
        view2131296882.setOnClickListener(null);
        view2131296882 = null;
        view2131296855.setOnClickListener(null);
        view2131296855 = null;

        // Clearing target last is what makes any later unbind throw.
        this.target = null;
    }
}
