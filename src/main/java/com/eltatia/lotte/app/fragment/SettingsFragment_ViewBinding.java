/*
 * Connects SettingsFragment's layout to the fragment with Butterknife: the constructor looks up
 * each view by id, stores some in the fragment's fields and wires clicks to its handler methods,
 * and unbind() reverses all of it. Views with a click handler are also kept in this object's
 * fields, only so unbind() can detach their listeners. Binding runs once on the UI thread after
 * the layout exists; a second unbind() throws.
 */
package com.eltatia.lotte.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltatia.lotte.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingsFragment_ViewBinding<T extends SettingsFragment> implements Unbinder {
  /**
   * The bound fragment; unbind() sets it to null, which is how a second call is detected.
   */
  protected T target;

  /**
   * Kept only for unbind(): each of these views has a listener that refers to target and must be
   * cleared before the reference is dropped.
   */
  private View listIzinApproveView;

  private View imageUserView;

  private View targetVsOmsetView;

  private View izinSakitMenuView;

  private View editProfileView;

  private View menuBrodcastView;

  private View listIzinView;

  private View menuOnSiteView;

  private View menuInboxView;

  private View menuLogoutView;

  private View btnSycnView;

  @UiThread
  public SettingsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the quoted field and method when the id
    // is absent from source, so a layout without this id fails at bind time.
    view = Utils.findRequiredView(source, R.id.list_izin_approve, "field 'list_izin_approve' and method 'onListIzinApprove'");
    // castView checks the type: a view with this id that is not a LinearLayout also throws, with
    // the same field description.
    target.list_izin_approve = Utils.castView(view, R.id.list_izin_approve, "field 'list_izin_approve'", LinearLayout.class);
    listIzinApproveView = view;
    // Butterknife's DebouncingOnClickListener drops clicks until a task it posts to the view has
    // run, so two taps handled in one UI-loop pass call onListIzinApprove once; the lock is shared
    // by all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListIzinApprove();
      }
    });
    // Field-only binding: nameUser gets its TextView and no listener, so no extra view field is
    // kept.
    target.nameUser = Utils.findRequiredViewAsType(source, R.id.name_user, "field 'nameUser'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_user, "field 'imageUser' and method 'onEditPhoto'");
    target.imageUser = Utils.castView(view, R.id.image_user, "field 'imageUser'", CircleImageView.class);
    imageUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditPhoto();
      }
    });
    target.containerAdmin = Utils.findRequiredViewAsType(source, R.id.container_admin, "field 'containerAdmin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.target_vs_omset, "field 'target_vs_omset' and method 'onTarget'");
    target.target_vs_omset = Utils.castView(view, R.id.target_vs_omset, "field 'target_vs_omset'", LinearLayout.class);
    targetVsOmsetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTarget();
      }
    });
    // Dividers are bound as plain View, so there is no type check and any view with the id is
    // accepted.
    target.divider_manage_target = Utils.findRequiredView(source, R.id.divider_manage_target, "field 'divider_manage_target'");
    view = Utils.findRequiredView(source, R.id.izin_sakit_menu, "field 'izin_sakit_menu' and method 'onIzinSakit'");
    target.izin_sakit_menu = Utils.castView(view, R.id.izin_sakit_menu, "field 'izin_sakit_menu'", LinearLayout.class);
    izinSakitMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIzinSakit();
      }
    });
    target.divider_sakit_off = Utils.findRequiredView(source, R.id.divider_sakit_off, "field 'divider_sakit_off'");
    target.divider_izin_approve = Utils.findRequiredView(source, R.id.divider_approve_izin, "field 'divider_izin_approve'");
    // From here on views are bound only for their click handlers: the description names just the
    // method and no fragment field receives the view.
    view = Utils.findRequiredView(source, R.id.edit_profile, "method 'onEditProfile'");
    editProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_brodcast, "method 'onBrodcast'");
    menuBrodcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBrodcast();
      }
    });
    view = Utils.findRequiredView(source, R.id.list_izin, "method 'onListIzin'");
    listIzinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListIzin();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_on_site, "method 'onSiteClick'");
    menuOnSiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSiteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_inbox, "method 'onInbox'");
    menuInboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInbox();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_logout, "method 'onLogout'");
    menuLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogout();
      }
    });
    // Last binding; a missing btn_sycn throws after every earlier field was already set, leaving
    // the fragment partly bound.
    view = Utils.findRequiredView(source, R.id.btn_sycn, "method 'onSycn'");
    btnSycnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSycn();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields lets the detached views be collected while the fragment object
    // lives on.
    target.list_izin_approve = null;
    target.nameUser = null;
    target.imageUser = null;
    target.containerAdmin = null;
    target.target_vs_omset = null;
    target.divider_manage_target = null;
    target.izin_sakit_menu = null;
    target.divider_sakit_off = null;
    target.divider_izin_approve = null;

    // Listeners come off before the references are dropped; each holds target, so a view that
    // outlived this binding would otherwise keep the fragment reachable.
    listIzinApproveView.setOnClickListener(null);
    listIzinApproveView = null;
    imageUserView.setOnClickListener(null);
    imageUserView = null;
    targetVsOmsetView.setOnClickListener(null);
    targetVsOmsetView = null;
    izinSakitMenuView.setOnClickListener(null);
    izinSakitMenuView = null;
    editProfileView.setOnClickListener(null);
    editProfileView = null;
    menuBrodcastView.setOnClickListener(null);
    menuBrodcastView = null;
    listIzinView.setOnClickListener(null);
    listIzinView = null;
    menuOnSiteView.setOnClickListener(null);
    menuOnSiteView = null;
    menuInboxView.setOnClickListener(null);
    menuInboxView = null;
    menuLogoutView.setOnClickListener(null);
    menuLogoutView = null;
    btnSycnView.setOnClickListener(null);
    btnSycnView = null;

    // Cleared last, so target is null only after every field and listener above has been released.
    this.target = null;
  }
}
