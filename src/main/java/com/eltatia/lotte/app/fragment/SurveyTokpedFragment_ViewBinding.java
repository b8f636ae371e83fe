/*
 * Attaches the fragment's layout to it through Butterknife: the constructor finds every view by
 * id, writes 34 of them into the fragment's fields and gives 14 views click listeners that call
 * the fragment's handlers. Views with listeners are also remembered here so unbind() can remove
 * the listeners, after which it nulls all the fragment fields and this binding's own references.
 * Binding happens once, on the UI thread, against a layout that contains every listed id, and
 * unbind() may be called only once.
 */
package com.eltatia.lotte.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.widget.LoadingView;

import de.hdodenhof.circleimageview.CircleImageView;

public class SurveyTokpedFragment_ViewBinding<T extends SurveyTokpedFragment> implements Unbinder {
  /**
   * The bound fragment; unbind() sets it to null and uses that to reject a second call.
   */
  protected T target;

  /**
   * Each of these 14 fields keeps a view whose click listener calls into target, held only so
   * unbind() can detach it.
   */
  private View imageGrosirView;

  private View imageTopupView;

  private View imageDigitalView;

  private View syncButtonView;

  private View profileView;

  private View imageDocView;

  private View logoutView;

  private View chekinButtonView;

  private View surveyButtonView;

  private View kirimDataView;

  private View pendingButtonView;

  private View syncButonView;

  private View activityButtonView;

  private View checkoutView;

  @UiThread
  public SurveyTokpedFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: found once, cast for the field,
    // then given its listener.
    View view;
    // findRequiredViewAsType both finds and casts; a missing id or a view of another class throws
    // IllegalStateException quoting the field description, so a layout change surfaces here rather
    // than as a later null.
    target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", LoadingView.class);
    target.total_data = Utils.findRequiredViewAsType(source, R.id.total_data, "field 'total_data'", TextView.class);
    target.nama_outlet = Utils.findRequiredViewAsType(source, R.id.nama_outlet, "field 'nama_outlet'", TextView.class);
    target.survey_s_icon = Utils.findRequiredViewAsType(source, R.id.survey_s_icon, "field 'survey_s_icon'", ImageView.class);
    target.checkout_s_icon = Utils.findRequiredViewAsType(source, R.id.checkout_s_icon, "field 'checkout_s_icon'", ImageView.class);
    target.ci_s_icon = Utils.findRequiredViewAsType(source, R.id.ci_s_icon, "field 'ci_s_icon'", ImageView.class);
    target.cintainer_trans_digital = Utils.findRequiredViewAsType(source, R.id.cintainer_trans_digital, "field 'cintainer_trans_digital'", LinearLayout.class);
    target.cintainer_trans_grosir = Utils.findRequiredViewAsType(source, R.id.cintainer_trans_grosir, "field 'cintainer_trans_grosir'", LinearLayout.class);
    target.cintainer_trans_topup = Utils.findRequiredViewAsType(source, R.id.cintainer_trans_topup, "field 'cintainer_trans_topup'", LinearLayout.class);
    target.install_app = Utils.findRequiredViewAsType(source, R.id.install_app, "field 'install_app'", RadioGroup.class);
    // Some fields are looked up by ids whose names differ from the field names, as here; a renamed
    // layout id must be followed by the id in this call, not by the field.
    target.install_ya = Utils.findRequiredViewAsType(source, R.id.a, "field 'install_ya'", RadioButton.class);
    target.jenis_transaksi = Utils.findRequiredViewAsType(source, R.id.jenis_transaksi, "field 'jenis_transaksi'", RadioGroup.class);
    target.transaksi_grosir = Utils.findRequiredViewAsType(source, R.id.transaksi_grosir, "field 'transaksi_grosir'", RadioGroup.class);
    target.trans_grosir_ya = Utils.findRequiredViewAsType(source, R.id.e, "field 'trans_grosir_ya'", RadioButton.class);
    target.jumlah_saldo_grosir = Utils.findRequiredViewAsType(source, R.id.jumlah_saldo_grosir, "field 'jumlah_saldo_grosir'", EditText.class);
    // One lookup serves both roles, and the description names field and method so a failure
    // message points at both.
    view = Utils.findRequiredView(source, R.id.image_grosir, "field 'image_grosir' and method 'image_grosir'");
    target.image_grosir = Utils.castView(view, R.id.image_grosir, "field 'image_grosir'", CircleImageView.class);
    imageGrosirView = view;
    // Butterknife's DebouncingOnClickListener drops clicks until a task it posts to the view has
    // run, so two quick taps handled in one UI-loop pass call the handler once; that lock is
    // shared with every other such listener, including the ones below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // These image handlers receive the clicked view as p0, unlike the button handlers further
        // down, which take no argument.
        target.image_grosir(p0);
      }
    });
    target.transaksi_topup = Utils.findRequiredViewAsType(source, R.id.transaksi_topup, "field 'transaksi_topup'", RadioGroup.class);
    target.topup_ya = Utils.findRequiredViewAsType(source, R.id.c1, "field 'topup_ya'", RadioButton.class);
    target.jumlah_saldo_topup = Utils.findRequiredViewAsType(source, R.id.jumlah_saldo_topup, "field 'jumlah_saldo_topup'", EditText.class);
    view = Utils.findRequiredView(source, R.id.image_topup, "field 'image_topup' and method 'image_topup'");
    target.image_topup = Utils.castView(view, R.id.image_topup, "field 'image_topup'", CircleImageView.class);
    imageTopupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image_topup(p0);
      }
    });
    target.transaksi_digital = Utils.findRequiredViewAsType(source, R.id.transaksi_digital, "field 'transaksi_digital'", RadioGroup.class);
    target.trans_digital_ya = Utils.findRequiredViewAsType(source, R.id.c, "field 'trans_digital_ya'", RadioButton.class);
    target.jumlah_saldo_digital = Utils.findRequiredViewAsType(source, R.id.jumlah_saldo_digital, "field 'jumlah_saldo_digital'", EditText.class);
    view = Utils.findRequiredView(source, R.id.image_digital, "field 'image_digital' and method 'image_digital'");
    target.image_digital = Utils.castView(view, R.id.image_digital, "field 'image_digital'", CircleImageView.class);
    imageDigitalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image_digital(p0);
      }
    });
    // image_doc is wired to a handler named image, not image_doc, so renaming that method needs
    // this binding to follow.
    view = Utils.findRequiredView(source, R.id.image_doc, "field 'image_doc' and method 'image'");
    target.image_doc = Utils.castView(view, R.id.image_doc, "field 'image_doc'", CircleImageView.class);
    imageDocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image(p0);
      }
    });
    target.container_doc = Utils.findRequiredViewAsType(source, R.id.container_doc, "field 'container_doc'", LinearLayout.class);
    target.noo = Utils.findRequiredViewAsType(source, R.id.g, "field 'noo'", RadioButton.class);
    target.nama_pemilik = Utils.findRequiredViewAsType(source, R.id.nama_pemilik, "field 'nama_pemilik'", EditText.class);
    target.id_card = Utils.findRequiredViewAsType(source, R.id.id_card, "field 'id_card'", EditText.class);
    target.no_hp = Utils.findRequiredViewAsType(source, R.id.no_hp, "field 'no_hp'", EditText.class);
    target.container_survey = Utils.findRequiredViewAsType(source, R.id.container_survey, "field 'container_survey'", LinearLayout.class);
    // alasan is bound to the view with id spAlasan as a Spinner; field and id names differ.
    target.alasan = Utils.findRequiredViewAsType(source, R.id.spAlasan, "field 'alasan'", Spinner.class);
    target.container_alasan = Utils.findRequiredViewAsType(source, R.id.container_alasan, "field 'container_alasan'", LinearLayout.class);
    target.container_install = Utils.findRequiredViewAsType(source, R.id.container_install, "field 'container_install'", LinearLayout.class);
    // From here on the bindings are click-only: no fragment field gets the view and the
    // description names only the method. This id, sync_button, calls sycn_buton.
    view = Utils.findRequiredView(source, R.id.sync_button, "method 'sycn_buton'");
    syncButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sycn_buton();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile, "method 'my_profile'");
    profileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.my_profile();
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "method 'logout_button'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout_button();
      }
    });
    view = Utils.findRequiredView(source, R.id.chekin_button, "method 'chekin_button'");
    chekinButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chekin_button();
      }
    });
    view = Utils.findRequiredView(source, R.id.survey_button, "method 'survey_button'");
    surveyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.survey_button();
      }
    });
    view = Utils.findRequiredView(source, R.id.kirim_data, "method 'kirim_data'");
    kirimDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kirim_data();
      }
    });
    view = Utils.findRequiredView(source, R.id.pending_button, "method 'pending_button'");
    pendingButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pending_button();
      }
    });
    // A second sync id, sync_buton, with its own handler of the same name, independent of
    // sync_button above.
    view = Utils.findRequiredView(source, R.id.sync_buton, "method 'sync_buton'");
    syncButonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sync_buton();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_button, "method 'activity_button'");
    activityButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.activity_button();
      }
    });
    // Last lookup; if checkout is missing, the exception leaves the fragment with every field
    // above already set.
    view = Utils.findRequiredView(source, R.id.checkout, "method 'checkout'");
    checkoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkout();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since the first left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All 34 fields bound above are nulled so the fragment drops its view references once its
    // layout is gone.
    target.loading_view = null;
    target.total_data = null;
    target.nama_outlet = null;
    target.survey_s_icon = null;
    target.checkout_s_icon = null;
    target.ci_s_icon = null;
    target.cintainer_trans_digital = null;
    target.cintainer_trans_grosir = null;
    target.cintainer_trans_topup = null;
    target.install_app = null;
    target.install_ya = null;
    target.jenis_transaksi = null;
    target.transaksi_grosir = null;
    target.trans_grosir_ya = null;
    target.jumlah_saldo_grosir = null;
    target.image_grosir = null;
    target.transaksi_topup = null;
    target.topup_ya = null;
    target.jumlah_saldo_topup = null;
    target.image_topup = null;
    target.transaksi_digital = null;
    target.trans_digital_ya = null;
    target.jumlah_saldo_digital = null;
    target.image_digital = null;
    target.image_doc = null;
    target.container_doc = null;
    target.noo = null;
    target.nama_pemilik = null;
    target.id_card = null;
    target.no_hp = null;
    target.container_survey = null;
    target.alasan = null;
    target.container_alasan = null;
    target.container_install = null;

    // Listeners come off before the references are dropped: each holds target, and a view still
    // referenced elsewhere would keep the fragment reachable through it.
    imageGrosirView.setOnClickListener(null);
    imageGrosirView = null;
    imageTopupView.setOnClickListener(null);
    imageTopupView = null;
    imageDigitalView.setOnClickListener(null);
    imageDigitalView = null;
    syncButtonView.setOnClickListener(null);
    syncButtonView = null;
    profileView.setOnClickListener(null);
    profileView = null;
    imageDocView.setOnClickListener(null);
    imageDocView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    chekinButtonView.setOnClickListener(null);
    chekinButtonView = null;
    surveyButtonView.setOnClickListener(null);
    surveyButtonView = null;
    kirimDataView.setOnClickListener(null);
    kirimDataView = null;
    pendingButtonView.setOnClickListener(null);
    pendingButtonView = null;
    syncButonView.setOnClickListener(null);
    syncButonView = null;
    activityButtonView.setOnClickListener(null);
    activityButtonView = null;
    checkoutView.setOnClickListener(null);
    checkoutView = null;

    // Cleared last, so target is null only once every field and listener above has been released.
    this.target = null;
  }
}
